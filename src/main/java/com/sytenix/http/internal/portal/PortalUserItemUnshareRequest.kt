/*
 * Builds a POST to an item's unshare route that adds a single groups parameter after the inherited
 * ones; the route uses only the item's itemId, with no owner or username.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

/**
 * A request by the signed-in user to unshare a portal item from groups, which need not be the
 * user's own item.
 *
 * @property portalItem The portal item to unshare.
 * @property groups The list of groups to unshare from.
 */
internal class PortalUserItemUnshareRequest(
    portalUrl: String,
    private val portalItem: PortalItem,
    private val groups: List<String> = listOf(),
) : PortalRequest(portalUrl) {

    override val route: String
        get() = "content/items/${portalItem.itemId}/unshare"

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        // With the default empty list, groups is sent as an empty string.
        add(Request.Parameter("groups", groups.joinToString(",")))
    }
}
