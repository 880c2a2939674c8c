/*
 * Builds a POST to an item's share route that adds three parameters after the inherited ones:
 * everyone and org as the text "true" or "false", and groups as one comma-joined string.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request
import com.sytenix.mapping.PortalItem

/**
 * A request by the signed-in user to share a portal item, which need not be the user's own.
 *
 * @property portalItem The portal item to share.
 * @property everyone Whether to share with everyone.
 * @property organization Whether to share with the organization.
 * @property groups The list of groups to share to.
 */
internal class PortalUserItemShareRequest(
    portalUrl: String,
    private val portalItem: PortalItem,
    private val everyone: Boolean = false,
    private val organization: Boolean = false,
    private val groups: List<String> = listOf(),
) : PortalRequest(portalUrl) {

    override val route: String
        get() = "content/items/${portalItem.itemId}/share"

    override val httpOperation: HttpOperation = HttpOperation.Post

    override val parameters: MutableList<Request.Parameter> = super.parameters.apply {
        add(Request.Parameter("everyone", "$everyone"))
        add(Request.Parameter("org", "$organization"))
        // Group ids are joined without spaces, so listOf("a", "b") gives "a,b", and the default
        // empty list sends groups as an empty string.
        add(Request.Parameter("groups", groups.joinToString(",")))
    }
}
