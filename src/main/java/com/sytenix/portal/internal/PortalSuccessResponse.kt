/*
 * Models a portal response body reporting only whether the request succeeded.
 */
package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

@Serializable
internal data class PortalSuccessResponse(val success: Boolean)
