/*
 * Maps native geotrigger type tags to internal singleton objects, each keeping its native tag in
 * coreGeotriggerType.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreGeotriggerType

/**
 * Enumeration class for geotriggers types.
 */
internal sealed class GeotriggerType (
    internal val coreGeotriggerType: CoreGeotriggerType
) {

    /**
     * Geotrigger of type fence.
     */
    public object FenceGeotrigger : GeotriggerType(
        CoreGeotriggerType.FENCEGEOTRIGGER
    )

    public object Factory {
        public fun convertToPublic(coreGeotriggerType: CoreGeotriggerType): GeotriggerType {
            // Fence is the only accepted tag; any other native value throws
            // IllegalArgumentException instead of producing a default.
            return when(coreGeotriggerType) {
                CoreGeotriggerType.FENCEGEOTRIGGER -> FenceGeotrigger
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGeotriggerType enum value to public type."
                )
            }
        }
    }

}
