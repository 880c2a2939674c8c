package com.sytenix.portal

import com.sytenix.internal.io.InstantMillisecondsSerializer
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contains details about the subscription associated with the [Portal].
 *
 * @param expiryDate The [Instant] that the subscription expires.
 * @param state The [SubscriptionState] for the subscription.
 */
@Serializable
public data class SubscriptionInfo(
    @SerialName("expDate")
    @Serializable(InstantMillisecondsSerializer::class)
    public val expiryDate: Instant,
    public val state: SubscriptionState = SubscriptionState.Unknown("")
)
