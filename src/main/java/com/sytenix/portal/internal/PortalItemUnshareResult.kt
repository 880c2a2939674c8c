/*
 * Serializable unshare result: itemId is required, and a missing notUnsharedFrom decodes as empty.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemUnshareResult(
    val notUnsharedFrom: List<String> = listOf(),
    val itemId: String
)
