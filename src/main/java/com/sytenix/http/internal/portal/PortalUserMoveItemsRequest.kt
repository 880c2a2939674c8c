/*
 * Builds a POST that moves several items at once. The ids and the folder arrive as ready-made
 * strings and are sent unchanged as the items and folder parameters, with no joining or checking
 * here.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter

/**
 * A request to move portal items of a user to one of the user's folders.
 *
 * @property username The name of the user whose content holds the items.
 * @property itemIds The comma-separated ids of the items to move.
 * @property folderId The folder to move the items to, "/" for the root folder.
 */
internal class PortalUserMoveItemsRequest(
    baseUrl: String,
    private val username: String,
    private val itemIds: String,
    private val folderId: String,
) : PortalRequest(baseUrl) {

    /**
     * This is an initialised val rather than a getter, so the route is built once, when the object
     * is constructed.
     */
    override val route: String = "content/users/$username/moveItems"

    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            it.add(Parameter("items", itemIds))
            it.add(Parameter("folder", folderId))
        }

    override val httpOperation: HttpOperation get() = HttpOperation.Post
}
