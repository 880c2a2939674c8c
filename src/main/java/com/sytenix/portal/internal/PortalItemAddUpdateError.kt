/*
 * Wraps the error object of a portal item add or update response.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalItemAddUpdateError(
    val error: PortalResponseError
)
