package com.sytenix.portal

import com.sytenix.internal.io.StringTransformingSerializer

/**
 * A convenience serializer for (de)serializing [SubscriptionState] from a [String].
 */
internal object SubscriptionStateSerializer :
    StringTransformingSerializer<SubscriptionState>(SubscriptionStateStringSerializer)
