/*
 * Builds a POST that deletes one item. Its route takes the given username and the item's itemId,
 * not the item's owner, so the username passed in decides whose content is addressed.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.mapping.PortalItem

/**
 * A request to delete a portal item of a user.
 *
 * @property username The name of the user whose content holds the item.
 * @property portalItem The portal item to delete.
 */
internal class PortalUserDeleteItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/items/${portalItem.itemId}/delete"

    override val httpOperation: HttpOperation get() = HttpOperation.Post
}
