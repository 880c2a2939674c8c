package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryDimension

/**
 * The possible dimensions for a Geometry, Point, Line, or Area.
 */
public sealed class GeometryDimension(
    internal val coreGeometryDimension: CoreGeometryDimension
) {

    /**
     * Point is a geometric object with 0-dimensions. No length, width or height.
     */
    public object Point : GeometryDimension(CoreGeometryDimension.POINT)

    /**
     * Curve is a composition of lines with 1-dimensions.
     */
    public object Curve : GeometryDimension(CoreGeometryDimension.CURVE)

    /**
     * Area is a geometric object with 2-dimensions.
     */
    public object Area : GeometryDimension(CoreGeometryDimension.AREA)

    /**
     * Volume is a geometric object with 3-dimensions.
     *
     * Volume is defined with X, Y and Z coordinates. X an Y coordinates define a 2D area, e.g. by a polygon.
     * A Z coordinate in meter dimension is then added to the 2D area to define the volume.
     */
    public object Volume : GeometryDimension(CoreGeometryDimension.VOLUME)

    /**
     * Unknown geometry dimension or unset.
     */
    public object Unknown : GeometryDimension(CoreGeometryDimension.UNKNOWN)

    /**
     * Maps each core dimension value back to its shared singleton, so callers can compare the
     * result by identity or with `is`.
     */
    internal object Factory {
        /**
         * A core value with no branch below throws IllegalArgumentException rather than falling
         * back to Unknown, so any new core dimension needs its own object and branch here.
         */
        fun convertToPublic(coreGeometryDimension: CoreGeometryDimension) =
            when (coreGeometryDimension) {
                CoreGeometryDimension.POINT -> Point
                CoreGeometryDimension.CURVE -> Curve
                CoreGeometryDimension.AREA -> Area
                CoreGeometryDimension.VOLUME -> Volume
                CoreGeometryDimension.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGeometryDimension enum value " +
                    "to public type."
                )
            }
    }
}
