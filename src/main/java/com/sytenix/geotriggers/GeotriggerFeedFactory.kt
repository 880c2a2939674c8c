package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerFeed
import com.sytenix.internal.jni.CoreGeotriggerFeedType
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * A factory for converting internal [CoreGeotriggerFeed] to a public
 * [GeotriggerFeed].
 */
internal open class GeotriggerFeedFactory : ArcGISFactory<CoreGeotriggerFeed, GeotriggerFeed>() {

    /**
     * Converts internal [coreObject] to a public [GeotriggerFeed]
     * by determining the mapping using the object's objectType.
     */
    override fun convertToPublic(coreObject: CoreGeotriggerFeed?): GeotriggerFeed? {
        if (coreObject != null) {
            // Only location feeds are mapped; any other core type returns null, as a null input
            // does, instead of throwing.
            when (coreObject.objectType) {
                CoreGeotriggerFeedType.LOCATIONGEOTRIGGERFEED -> {
                    // Assumes a LOCATIONGEOTRIGGERFEED object is a CoreLocationGeotriggerFeed; a
                    // null result from that factory throws.
                    return LocationGeotriggerFeed.Factory.convertToPublic(coreObject as CoreLocationGeotriggerFeed)!!
                }
            }
        }
        return null
    }
}
