/*
 * Wraps each core geometry type value in a public singleton that keeps that core value, and
 * converts core values back through Factory.
 */
package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGeometryType

/**
 * The major types of geometry.
 */
public sealed class GeometryType(internal val coreGeometryType: CoreGeometryType) {
    /**
     * Point geometry.
     */
    public object Point: GeometryType(CoreGeometryType.POINT)

    /**
     * Envelope geometry.
     */
    public object Envelope: GeometryType(CoreGeometryType.ENVELOPE)

    /**
     * Polyline geometry.
     */
    public object Polyline: GeometryType(CoreGeometryType.POLYLINE)

    /**
     * Polygon geometry.
     */
    public object Polygon: GeometryType(CoreGeometryType.POLYGON)

    /**
     * Multipoint geometry.
     */
    public object Multipoint: GeometryType(CoreGeometryType.MULTIPOINT)

    /**
     * Unknown geometry (geometry not yet defined).
     */
    public object Unknown: GeometryType(CoreGeometryType.UNKNOWN)

    internal object Factory {
        /**
         * Returns the singleton built from the same core value, so a round trip such as POLYGON to
         * Polygon and back through coreGeometryType keeps the value.
         */
        fun convertToPublic(coreGeometryType: CoreGeometryType) =
            when(coreGeometryType) {
                CoreGeometryType.POINT -> Point
                CoreGeometryType.ENVELOPE -> Envelope
                CoreGeometryType.POLYLINE -> Polyline
                CoreGeometryType.POLYGON -> Polygon
                CoreGeometryType.MULTIPOINT -> Multipoint
                // UNKNOWN maps to the Unknown object instead of throwing; only values outside
                // these six reach the else branch and throw IllegalArgumentException.
                CoreGeometryType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreGeometryType enum value to public type.")
            }
    }
}
