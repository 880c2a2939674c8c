package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

/**
 * A request to share a portal item.
 *
 * @property portalItem The portal item to share.
 * @property shareWithEveryone Whether to share with everyone.
 * @property shareWithOrg Whether to share with the organization.
 * @property groupIds The list of groups to share to.
 */
internal class PortalItemShareRequest(
    baseUrl: String,
    private val portalItem: PortalItem,
    private val shareWithEveryone: Boolean = false,
    private val shareWithOrg : Boolean = false,
    private val groupIds : List<String> = listOf(),
) : PortalRequest(baseUrl) {

    /**
     * A null or empty folderId gives the owner's root path. Otherwise folderId sits between owner
     * and items, e.g. content/users/u/f/items/i/share.
     */
    override val route: String
        // If item has folderId
        get() = if (portalItem.folderId.isNullOrEmpty()) {
            "content/users/${portalItem.owner}/items/${portalItem.itemId}/share"
        } else {
            "content/users/${portalItem.owner}/${portalItem.folderId}/items/${portalItem.itemId}/share"
        }

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        // Groups and the everyone/org flags are exclusive. Any group ID suppresses both flags, so
        // the flags are sent only with an empty list. IDs join as "a,b".
        if (groupIds.isNotEmpty()) {
            add(Request.Parameter("groups", groupIds.joinToString(",")))
        } else {
            add(Request.Parameter("everyone", "$shareWithEveryone"))
            add(Request.Parameter("org", "$shareWithOrg"))
        }
    }
}
