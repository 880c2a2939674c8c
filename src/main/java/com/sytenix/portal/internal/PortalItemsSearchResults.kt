/*
 * Models one decoded page of portal item search results.
 */
package com.sytenix.portal.internal

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemListSerializer
import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemsSearchResults(
    val total: Int,
    val nextStart: Int
) {
    /**
     * Decoded by the custom list serializer; empty when absent.
     */
    @Serializable(with = PortalItemListSerializer::class)
    val results = mutableListOf<PortalItem>()
}
