/*
 * Public sealed counterpart of the core KML geometry type enum: each singleton object wraps one
 * core value in coreKmlGeometryType. Factory.convertToPublic goes from a core value to its object.
 * KmlGeometry.type calls this factory on every read rather than storing the result, so each read
 * converts the core geometry's type afresh.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGeometryType

/**
 * Describes different types of KML geometries.
 *
 */
public sealed class KmlGeometryType protected constructor(internal val coreKmlGeometryType: CoreKMLGeometryType) {

    /**
     * Point geometry.
     */
    public object Point : KmlGeometryType(CoreKMLGeometryType.POINT)

    /**
     * Polyline geometry.
     */
    public object Polyline : KmlGeometryType(CoreKMLGeometryType.POLYLINE)

    /**
     * Polygon geometry.
     */
    public object Polygon : KmlGeometryType(CoreKMLGeometryType.POLYGON)

    /**
     * Model geometry.
     */
    public object Model : KmlGeometryType(CoreKMLGeometryType.MODEL)

    /**
     * Multigeometry.
     */
    public object MultiGeometry : KmlGeometryType(CoreKMLGeometryType.MULTIGEOMETRY)

    /**
     * Track geometry.
     */
    public object Track : KmlGeometryType(CoreKMLGeometryType.TRACK)

    /**
     * Multitrack geometry.
     */
    public object MultiTrack : KmlGeometryType(CoreKMLGeometryType.MULTITRACK)

    /**
     * Unknown geometry.
     */
    public object Unknown : KmlGeometryType(CoreKMLGeometryType.UNKNOWN)

    /**
     * The lookup runs from core to public only; the core value for a public object is held in that
     * object's coreKmlGeometryType field.
     */
    internal object Factory {
        public fun convertToPublic(
            coreKmlGeometryType: CoreKMLGeometryType
        ): KmlGeometryType {
            // For example, CoreKMLGeometryType.POLYGON yields the Polygon object. A core value
            // with no branch here throws IllegalArgumentException instead of falling back to
            // Unknown, so new core values need both an object above and a branch here.
            return when (coreKmlGeometryType) {
                CoreKMLGeometryType.POINT -> Point
                CoreKMLGeometryType.POLYLINE -> Polyline
                CoreKMLGeometryType.POLYGON -> Polygon
                CoreKMLGeometryType.MODEL -> Model
                CoreKMLGeometryType.MULTIGEOMETRY -> MultiGeometry
                CoreKMLGeometryType.TRACK -> Track
                CoreKMLGeometryType.MULTITRACK -> MultiTrack
                CoreKMLGeometryType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreKMLGeometryType enum value to public type.")
            }
        }
    }
}
