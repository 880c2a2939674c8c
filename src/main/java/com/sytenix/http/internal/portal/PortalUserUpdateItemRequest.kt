/*
 * Builds a multipart POST that updates one item. The route uses the given username and the item's
 * itemId, the item's properties become parameters through buildRequestParameters, and a thumbnail
 * file part is added when one is available.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * A request to update the properties of a portal item of a user, including its thumbnail.
 *
 * @property username The name of the user whose content holds the item.
 * @property portalItem The portal item whose properties are sent.
 */
internal class PortalUserUpdateItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "content/users/$username/items/${portalItem.itemId}/update"

    override val httpOperation: HttpOperation get() = HttpOperation.MultipartPost

    /**
     * This is a getter, so getThumbnailFilePart runs on each read; when it returns null, the
     * inherited parts are returned unchanged.
     */
    override val fileParts: List<FilePart>
        get() = getThumbnailFilePart(portalItem)?.let { super.fileParts + it } ?: super.fileParts

    /**
     * Empty properties are sent too, so that clearing a property on the item clears it on the
     * server.
     */
    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            it.addAll(buildRequestParameters(portalItem, isUpdating = true))
        }
}
