package com.sytenix.analysis

import com.sytenix.internal.jni.CoreAnalysisType

/**
 * Defines the supported sub types of analysis.
 */
public sealed class AnalysisType(internal val coreAnalysisType: CoreAnalysisType) {

    /**
     * An analysis type that represents a line of sight for a geoelement.
     */
    public object GeoElementLineOfSight : AnalysisType(CoreAnalysisType.GEOELEMENTLINEOFSIGHT)

    /**
     * An analysis type that represents a viewshed for a geoelement.
     */
    public object GeoElementViewshed : AnalysisType(CoreAnalysisType.GEOELEMENTVIEWSHED)

    /**
     * An analysis type that represents distances and elevations between two locations and the angles between them.
     */
    public object LocationDistanceMeasurement : AnalysisType(CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT)

    /**
     * An analysis type that represents a line of sight at the end of a polyline originating from a location.
     */
    public object LocationLineOfSight : AnalysisType(CoreAnalysisType.LOCATIONLINEOFSIGHT)

    /**
     * An analysis type that represents the visible area from a given location.
     */
    public object LocationViewshed : AnalysisType(CoreAnalysisType.LOCATIONVIEWSHED)

    /**
     * Unknown CoreAnalysisType.
     */
    public object Unknown : AnalysisType(CoreAnalysisType.UNKNOWN)

    /**
     * Maps each core enum value to its singleton object, so reference equality works on the
     * results.
     */
    public object Factory {
        public fun convertToPublic(coreAnalysisType: CoreAnalysisType): AnalysisType {
            return when (coreAnalysisType) {
                // UNKNOWN maps to a public value here, while AnalysisFactory returns null for it.
                CoreAnalysisType.UNKNOWN -> Unknown
                CoreAnalysisType.LOCATIONVIEWSHED -> LocationViewshed
                CoreAnalysisType.LOCATIONLINEOFSIGHT -> LocationLineOfSight
                CoreAnalysisType.GEOELEMENTVIEWSHED -> GeoElementViewshed
                CoreAnalysisType.GEOELEMENTLINEOFSIGHT -> GeoElementLineOfSight
                // Any core value not listed reaches the else branch and throws
                // IllegalArgumentException, so each new core type needs a branch here.
                CoreAnalysisType.LOCATIONDISTANCEMEASUREMENT -> LocationDistanceMeasurement
                else -> throw IllegalArgumentException("Could not convert internal CoreAnalysisType enum value to public type.")
            }
        }
    }
}
