package com.sytenix.portal

import com.sytenix.internal.io.SealedClassStringDecoderWithUnknownEncoding
import com.sytenix.internal.io.UnknownStringEncodable
import kotlinx.serialization.Serializable

/**
 * Represents the various states a [Subscription][SubscriptionInfo] can be in.
 */
@Serializable(with = SubscriptionStateSerializer::class)
public sealed class SubscriptionState private constructor(override val encoding: String) :
    UnknownStringEncodable {

    /**
     * The subscription is active.
     */
    public object Active : SubscriptionState("active")

    /**
     * The subscription is cancelled.
     */
    public object Canceled : SubscriptionState("cancelled")

    /**
     * The subscription has been deleted.
     */
    public object Deleted : SubscriptionState("deleted")

    /**
     * The subscription has expired.
     */
    public object Expired : SubscriptionState("expired")

    /**
     * The subscription is restricted.
     */
    public object Restricted : SubscriptionState("restricted")

    /**
     * The subscription is suspended.
     */
    public object Suspended : SubscriptionState("suspended")


    /**
     * Value is not yet known to the SDK.
     *
     * When a new value is introduced in the response from the portal, this value will represent
     * the unknown value until a supporting API is introduced to the SDK.
     *
     * @property unknownState Raw `string` value for this field.
     */
    public class Unknown internal constructor(public val unknownState: String) :
        SubscriptionState(unknownState)

    /**
     * SubscriptionStateStringSerializer is built on this companion, so this decoder governs
     * serialized state values.
     */
    public companion object : SealedClassStringDecoderWithUnknownEncoding<SubscriptionState>() {
        // Maps each object subclass's encoding to its instance; rebuilt on every access.
        override val decoder: Map<String, SubscriptionState>
            get() = SubscriptionState::class.sealedSubclasses.mapNotNull {
                // Unknown is a class, not an object, so its objectInstance is null and it never
                // enters this map; only the fixed states decode by lookup, e.g. "cancelled" maps
                // to Canceled.
                it.objectInstance?.let { item ->
                    item.encoding to item
                }
            }.toMap()

        /**
         * The raw string becomes the Unknown's encoding, so an unrecognized state keeps its
         * original text when encoded again.
         */
        override fun unknownCase(unknownEncoding: String): SubscriptionState =
            Unknown(unknownEncoding)
    }
}
