package com.sytenix.mapping

import com.sytenix.internal.jni.CoreViewpointType

/**
 * The viewpoint type (center+scale, or bounds) that the viewpoint object uses.
 */
public sealed class ViewpointType(internal val coreViewpointType: CoreViewpointType) {

    /**
     * The viewpoint has a bounding geometry.
     */
    public object BoundingGeometry : ViewpointType(CoreViewpointType.BOUNDINGGEOMETRY)

    /**
     * The viewpoint has a center point and target scale.
     */
    public object CenterAndScale : ViewpointType(CoreViewpointType.CENTERANDSCALE)

    /**
     * The factory for instances of [ViewpointType].
     */
    internal object Factory {

        /**
         * Converts a [CoreViewpointType] to a [ViewpointType].
         *
         * @throws IllegalArgumentException if the core viewpoint type is unsupported.
         */
        fun convertToPublic(coreViewpointType: CoreViewpointType): ViewpointType {
            // Only CENTERANDSCALE and BOUNDINGGEOMETRY map to public types; every other value
            // throws, so the viewpointType getter can throw IllegalArgumentException.
            return when (coreViewpointType) {
                CoreViewpointType.CENTERANDSCALE -> CenterAndScale
                CoreViewpointType.BOUNDINGGEOMETRY -> BoundingGeometry
                // UNKNOWN gets its own branch and message apart from other unmapped values.
                CoreViewpointType.UNKNOWN -> {
                    throw IllegalArgumentException("Could not convert internal ViewpointType value to public type.")
                }
                else -> {
                    // Catches core enum values that have no public counterpart here.
                    throw IllegalArgumentException("Could not convert internal CoreViewpointType enum value to public type.")
                }
            }
        }
    }

}
