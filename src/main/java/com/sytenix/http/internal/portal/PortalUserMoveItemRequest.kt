/*
 * Builds a POST that moves one item into a folder, with the route filled from the given username
 * and the item's itemId and the target sent as the folder parameter.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * A request to move a portal item of a user to one of the user's folders.
 *
 * @property username The name of the user whose content holds the item.
 * @property portalItem The portal item to move.
 * @property folderId The folder to move the item to; null moves it to the root folder ("/").
 */
internal class PortalUserMoveItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val folderId: String? = null,
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/items/${portalItem.itemId}/move"

    /**
     * also adds to the list that super.parameters returns and keeps that same list, so folder
     * follows whatever that list already held.
     */
    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            it.add(Parameter("folder", folderId ?: "/"))
        }

    override val httpOperation: HttpOperation get() = HttpOperation.Post
}
