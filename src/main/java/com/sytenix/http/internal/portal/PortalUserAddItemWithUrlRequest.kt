/*
 * Adds an item whose content is a URL. It keeps the inherited addItem route, multipart operation,
 * thumbnail file part and item parameters, and only appends the address.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemUrlContentParameters

/**
 * Add item portal user portal HTTP request with URL content.
 */
internal class PortalUserAddItemWithUrlRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val contentParameters: PortalItemUrlContentParameters,
    private val folderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {

    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            // The URL is sent in its string form from toExternalForm, after the base class's type
            // and item property parameters.
            it.add(Parameter("url", contentParameters.value.toExternalForm()))
        }
}
