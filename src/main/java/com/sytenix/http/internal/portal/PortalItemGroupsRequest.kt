package com.sytenix.http.internal.portal

/**
 * A request to obtain the list of groups an item is shared to.
 *
 * @property itemId the id to perform an operation against.
 */
internal class PortalItemGroupsRequest(
    baseUrl: String,
    private val itemId: String
) : PortalRequest(baseUrl) {

    /**
     * The item is addressed by itemId alone, with no owner or folder in the path.
     */
    override val route: String = "content/items/$itemId/groups"
}
