package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

/**
 * Internal class used for decoding the result contained in the response returned
 * from the Portal's delete item service.
 */
@Serializable
internal data class PortalUserDeleteItemResult(
    val success: Boolean,
    val itemId: String
)
