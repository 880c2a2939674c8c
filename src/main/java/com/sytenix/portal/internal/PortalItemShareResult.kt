/*
 * Serializable share result: itemId is required, and a missing notSharedWith decodes as empty.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemShareResult(
    val notSharedWith: List<String> = listOf(),
    val itemId: String
)
