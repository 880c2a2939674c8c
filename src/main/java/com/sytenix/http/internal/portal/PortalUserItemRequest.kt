/*
 * Builds a request for one item whose route takes both the owner and the id from the item itself,
 * so no username is passed in.
 */
package com.sytenix.http.internal.portal

import com.sytenix.mapping.PortalItem

/**
 * A request to obtain a portal item of its owner, together with its sharing information.
 *
 * @property portalItem The portal item to obtain.
 */
internal class PortalUserItemRequest(
    baseUrl: String,
    private val portalItem: PortalItem
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/${portalItem.owner}/items/${portalItem.itemId}"
}
