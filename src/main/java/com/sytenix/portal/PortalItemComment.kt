/*
 * Serializable comment on a portal item, with its text, owner, creation time read by
 * InstantMillisecondsSerializer, and an ID kept under the key "id". All four fields are required.
 */
package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.time.Instant

@Serializable
data class PortalItemComment(
    val comment: String,
    val owner: String,
    @Serializable(with = InstantMillisecondsSerializer::class)
    val created: Instant,
    @SerialName("id")
    val commentId: String
)
