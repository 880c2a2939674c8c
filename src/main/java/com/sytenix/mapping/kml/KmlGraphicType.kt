/*
 * Public sealed mirror of the core KML graphic type enum, with one singleton per core value stored
 * in coreKmlGraphicType. Extruded points, polylines and polygons are separate types from their
 * flat forms. None and Unknown are distinct: the first wraps the core NONE value, the second
 * UNKNOWN. Factory.convertToPublic converts a core value to its object.
 */
package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLGraphicType

/**
 * Describes different types of KML graphics.
 *
 */
public sealed class KmlGraphicType protected constructor(internal val coreKmlGraphicType: CoreKMLGraphicType) {

    /**
     * Point graphic type.
     */
    public object Point : KmlGraphicType(CoreKMLGraphicType.POINT)

    /**
     * Polyline graphic type.
     */
    public object Polyline : KmlGraphicType(CoreKMLGraphicType.POLYLINE)

    /**
     * Polygon graphic type.
     */
    public object Polygon : KmlGraphicType(CoreKMLGraphicType.POLYGON)

    /**
     * Extruded point graphic type.
     */
    public object ExtrudedPoint : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOINT)

    /**
     * Extruded polyline graphic type.
     */
    public object ExtrudedPolyline : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOLYLINE)

    /**
     * Extruded polygon graphic type.
     */
    public object ExtrudedPolygon : KmlGraphicType(CoreKMLGraphicType.EXTRUDEDPOLYGON)

    /**
     * Model graphic type.
     */
    public object Model : KmlGraphicType(CoreKMLGraphicType.MODEL)

    /**
     * Multi-geometry graphic type.
     */
    public object MultiGeometry : KmlGraphicType(CoreKMLGraphicType.MULTIGEOMETRY)

    /**
     * Unknown graphic type.
     */
    public object Unknown : KmlGraphicType(CoreKMLGraphicType.UNKNOWN)

    /**
     * No graphic type.
     */
    public object None : KmlGraphicType(CoreKMLGraphicType.NONE)

    /**
     * Keep this table in step with the objects above: a core value without a branch here throws
     * IllegalArgumentException rather than becoming Unknown.
     */
    internal object Factory {
        public fun convertToPublic(coreKmlGraphicType: CoreKMLGraphicType): KmlGraphicType {
            // Each branch returns a fixed singleton, so the result can be compared with ===. For
            // example, EXTRUDEDPOLYLINE gives ExtrudedPolyline, not Polyline, and NONE gives None,
            // not Unknown.
            return when (coreKmlGraphicType) {
                CoreKMLGraphicType.NONE -> None
                CoreKMLGraphicType.POINT -> Point
                CoreKMLGraphicType.POLYLINE -> Polyline
                CoreKMLGraphicType.POLYGON -> Polygon
                CoreKMLGraphicType.EXTRUDEDPOINT -> ExtrudedPoint
                CoreKMLGraphicType.EXTRUDEDPOLYLINE -> ExtrudedPolyline
                CoreKMLGraphicType.EXTRUDEDPOLYGON -> ExtrudedPolygon
                CoreKMLGraphicType.MODEL -> Model
                CoreKMLGraphicType.MULTIGEOMETRY -> MultiGeometry
                CoreKMLGraphicType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreKMLGraphicType enum value to public type.")
            }
        }
    }
}
