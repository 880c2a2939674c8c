/*
 * Serializable wrapper for a list of move/delete results; a missing list decodes as empty.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemMoveDeleteResults(
    val results: List<PortalItemMoveDeleteResult> = listOf()
)
