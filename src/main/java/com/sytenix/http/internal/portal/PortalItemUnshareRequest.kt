package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

/**
 * A request to unshare a portal item.
 *
 * @property portalItem The portal item to unshare.
 * @property groupIds The list of groups to unshare from.
 */
internal class PortalItemUnshareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val groupIds : List<String> = listOf()
) : PortalRequest(baseUrl) {

    /**
     * Same folder rule as PortalItemShareRequest: folderId appears in the path only when it is
     * non-empty.
     */
    override val route: String
        // If item has folderId
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}/unshare"
        } else {
            "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/unshare"
        }

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        // groups is always sent, even for an empty list. ["a","b"] becomes "a,b".
        add(Request.Parameter("groups", groupIds.joinToString(",")))
    }
}
