package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringSerializer

/**
 * A helper serializer for [SubscriptionState].
 */
internal object SubscriptionStateStringSerializer :
    SealedClassStringSerializer<SubscriptionState>(SubscriptionState.Companion)
