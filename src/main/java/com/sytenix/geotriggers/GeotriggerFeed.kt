package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed

/**
 * A Geotrigger feed represents an entity that produces data in order to evaluate a geotrigger condition.
 *
 * @property coreGeotriggerFeed the internal core feed wrapped by this object.
 * For use by implementing code.
 */
public sealed class GeotriggerFeed(
    internal val coreGeotriggerFeed: CoreGeotriggerFeed
) {
    /**
     * Recomputed from the core feed on every read; throws IllegalArgumentException if the core
     * reports a type with no public mapping.
     */
    internal val objectType: GeotriggerFeedType
        get() = GeotriggerFeedType.Factory.convertToPublic(coreGeotriggerFeed.objectType)

    internal object Factory: GeotriggerFeedFactory()
}
