package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeedType

/**
 * Represents the object types supported in the [GeotriggerFeed] class
 *
 * @property coreGeotriggerFeedType this is the feed type, e.g. LocationGeotriggerFeed.
 * For use by implementing code.
 *
 * @see [Factory] for more details.
 */
public sealed class GeotriggerFeedType private constructor(internal val coreGeotriggerFeedType: CoreGeotriggerFeedType) {
    /** A location-based feed. */
    public object LocationGeotriggerFeed : GeotriggerFeedType(CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED)

    public object Factory {
        /**
         * Converts internal [coreGeotriggerFeedType] to a public [GeotriggerFeedType].
         */
        public fun convertToPublic(coreGeotriggerFeedType: CoreGeotriggerFeedType): GeotriggerFeedType =
            when (coreGeotriggerFeedType) {
                // Every other core type throws IllegalArgumentException, so a new feed type needs
                // its own object here and a branch in this when.
                CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> LocationGeotriggerFeed
                else -> throw IllegalArgumentException("Could not convert internal CoreGeotriggerFeedType enum value to public type.")
            }
    }
}
