package com.sytenix.http.internal.portal

/**
 * A request to obtain the list of users in a group.
 *
 * @property groupId The group ID to perform an operation against.
 */
internal class PortalGroupUsersRequest(
    baseUrl: String,
    private val groupId: String
) : PortalRequest(baseUrl) {

    /**
     * This is the same group path as PortalGroupRequest, with users appended.
     */
    override val route: String = "community/groups/$groupId/users"
}
