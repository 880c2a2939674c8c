package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreServiceAreaOverlapGeometry

/**
 * Specifies how facilities, or rather service area polygons created for each facility, are resolved when they
 * overlap with one another.
 */
public sealed class ServiceAreaOverlapGeometry(internal val coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry) {
    /**
     * Overlapping facilities get their own polygons.
     */
    public object Overlap : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.OVERLAP)

    /**
     * Overlapping facilities get one polygon dissolved at their boundary.
     */
    public object Dissolve : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.DISSOLVE)

    /**
     * Overlapping facilities are split by each intersecting line.
     */
    public object Split : ServiceAreaOverlapGeometry(CoreServiceAreaOverlapGeometry.SPLIT)

    /**
     * Each core value maps to one singleton object, so the results can be compared by identity or
     * matched in a `when`.
     */
    public object Factory {
        public fun convertToPublic(
            coreServiceAreaOverlapGeometry: CoreServiceAreaOverlapGeometry
        ): ServiceAreaOverlapGeometry =
            when (coreServiceAreaOverlapGeometry) {
                // Any core value other than these three throws IllegalArgumentException. A new
                // core value therefore needs a matching object and branch here.
                CoreServiceAreaOverlapGeometry.OVERLAP -> Overlap
                CoreServiceAreaOverlapGeometry.DISSOLVE -> Dissolve
                CoreServiceAreaOverlapGeometry.SPLIT -> Split
                else -> throw IllegalArgumentException("Could not convert internal CoreServiceAreaOverlapGeometry enum value to public type.")
            }
    }
}
