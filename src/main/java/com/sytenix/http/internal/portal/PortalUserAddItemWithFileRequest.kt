package com.sytenix.http.internal.portal

import com.sytenix.httpcore.FilePart
import com.sytenix.httpcore.HttpOperation
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemFileContentParameters

/**
 * Add item portal user portal HTTP request that uploads a file.
 */
internal class PortalUserAddItemWithFileRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val contentParameters: PortalItemFileContentParameters,
    private val folderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {

    /**
     * The content file is appended after any thumbnail part under the name "file", with no MIME
     * type, using the caller's file name and bytes unchanged.
     */
    override val httpOperation: HttpOperation get() = HttpOperation.MultipartPost

    /**
     * File parts of the request, including the content file.
     */
    override val fileParts: List<FilePart>
        get() = super.fileParts + FilePart(
            name = "file",
            contentType = null,
            filename = contentParameters.fileName,
            data = contentParameters.value
        )
}
