package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureChangeType

/**
 * Describes the types of changes that may be made to a [Feature].
 */
public sealed class FeatureChangeType(internal val coreFeatureChangeType: CoreFeatureChangeType) {

    /**
     * Change type to indicate changes to the Feature's geometry.
     */
    public object Geometry : FeatureChangeType(CoreFeatureChangeType.GEOMETRY)

    /**
     * Change type to indicate changes to the Feature's attributes.
     */
    public object Attributes : FeatureChangeType(CoreFeatureChangeType.ATTRIBUTES)

    /**
     * Change type to indicate changes to the Feature's attributes and geometry.
     */
    public object AttributesAndGeometry : FeatureChangeType(CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY)

    /**
     * Feature's change callback uses this to turn each core change into the value emitted to
     * collectors.
     */
    public object Factory {
        /**
         * Converts a [CoreFeatureChangeType] value to a public [FeatureChangeType] value
         */
        public fun convertToPublic(coreFeatureChangeType: CoreFeatureChangeType): FeatureChangeType {
            // An unmapped core value throws IllegalArgumentException. Because Feature's callback
            // emits through this converter, such a value throws there instead of being emitted.
            return when (coreFeatureChangeType) {
                CoreFeatureChangeType.GEOMETRY -> Geometry
                CoreFeatureChangeType.ATTRIBUTES -> Attributes
                CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY -> AttributesAndGeometry
                else ->
                    throw IllegalArgumentException("Could not convert internal CoreFeatureChangeType enum value to public type.")
            }
        }
    }
}
