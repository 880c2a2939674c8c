/*
 * Adds an item whose content is JSON text. It keeps the inherited addItem route, multipart
 * operation, thumbnail file part and item parameters, and only appends one extra form parameter.
 */
package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.mapping.PortalItem
import com.sytenix.portal.PortalItemJsonContentParameters

/**
 * Add item portal user portal HTTP request with text content.
 */
internal class PortalUserAddItemWithTextRequest(
    baseUrl: String,
    private val username: String,
    private val portalItem: PortalItem,
    private val contentParameters: PortalItemJsonContentParameters,
    private val folderId: String? = "",
    private val isUpdating: Boolean = false
) : PortalUserAddItemRequest(baseUrl, username, portalItem, folderId, isUpdating) {

    override val parameters: MutableList<Parameter> =
        super.parameters.also {
            // This parameter is added after the type and item property parameters built by the
            // base class, so it comes last in the list.
            it.add(Parameter("text", contentParameters.value))
        }
}
