package com.sytenix.portal.internal

import kotlinx.serialization.Serializable

// deserialized result of adding a comment to a portal item
@Serializable
internal data class PortalItemAddCommentResult(
    val success: Boolean,
    val commentId: String = ""
)
