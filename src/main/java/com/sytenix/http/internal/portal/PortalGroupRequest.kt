package com.sytenix.http.internal.portal

/**
 * A request to obtain a portal group.
 *
 * @property groupId The group ID to perform an operation against.
 */
internal class PortalGroupRequest(
    baseUrl: String,
    private val groupId: String
) : PortalRequest(baseUrl) {

    /**
     * groupId goes into the path exactly as given, with no encoding.
     */
    override val route: String = "community/groups/$groupId"
}
