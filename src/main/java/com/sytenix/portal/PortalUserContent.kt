/*
 * Serializable snapshot of one user's content: username, optional current folder, items decoded
 * through PortalItemListSerializer, and folders, with empty lists by default.
 */
package com.sytenix.portal

import com.sytenix.mapping.PortalItem
import com.sytenix.mapping.PortalItemListSerializer
import kotlinx.serialization.Serializable

@Serializable
public data class PortalUserContent(
    val username: String,
    val currentFolder: PortalFolder? = null,
    @Serializable(PortalItemListSerializer::class)
    val items: List<PortalItem> = emptyList(),
    val folders: List<PortalFolder> = emptyList()
)
