/*
 * Builds a multipart addItem request for a user's portal content. The route targets either the
 * user's root or one folder, the parameters carry the item's type and properties, and the file
 * parts add the thumbnail when one is set. Subclasses append the actual content.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem

/**
 * Generic add item portal user portal HTTP request.
 */
internal abstract class PortalUserAddItemRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val toFolderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalRequest(baseUrl) {

    /**
     * A null or empty folder id targets the root: user "jo" with folder "f1" gives
     * content/users/jo/f1/addItem, and with no folder gives content/users/jo/addItem.
     */
    override val route: String = if (!toFolderId.isNullOrEmpty()) {
        "content/users/$username/$toFolderId/addItem"
    } else {
        "content/users/$username/addItem"
    }

    override val httpOperation: HttpOperation get() = HttpOperation.MultipartPost

    /**
     * File parts of the request, including the thumbnail if it is set on the [PortalItem].
     */
    override val fileParts: List<FilePart>
        get() {
            // This getter runs again on each access, so the thumbnail bitmap is compressed again
            // every time the file parts are read.
            val thumbnailFilePart = getThumbnailFilePart(portalItem)
            return if (thumbnailFilePart != null) super.fileParts + thumbnailFilePart else super.fileParts
        }

    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            // These parameters follow the f=json entry from the base request, and isUpdating
            // decides whether empty tags and type keywords are still sent.
            it.add(Parameter("type", portalItem.type.encoding))
            it.addAll(buildRequestParameters(portalItem, isUpdating))
        }
}
