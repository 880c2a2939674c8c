package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * A list of [PortalItemComment] objects.
 */
@Serializable
internal data class PortalItemComments(val comments: List<PortalItemComment> = emptyList())
