package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolygon
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a polygon geometry.
 */
public class Polygon internal constructor(
    internal val corePolygon: CorePolygon
) : Multipart(corePolygon) {

    /**
     * Constructs a new polygon with a spatialReference.
     *
     * @param points The points that will be used to create the polygon
     * @param spatialReference The spatial reference the points are in
     */
    public constructor(points: Iterable<Point>, spatialReference: SpatialReference? = null) : this(
        PolygonBuilder(points, spatialReference).toGeometry().corePolygon
    )

    /**
     * Constructs a new polygon with a Iterable<[MutablePart]>
     *
     * @param mutableParts that will be used to create the polygon.
     */
    public constructor(mutableParts: Iterable<MutablePart>) : this(
        PolygonBuilder(mutableParts).toGeometry().corePolygon
    )

    /**
     * Returns a new polyline with the same sequence of points.
     */
    public fun toPolyline(): Polyline {
        // Wraps the core polyline through Polyline.Factory. !! throws NullPointerException rather
        // than returning a nullable Polyline.
        return Polyline.Factory.convertToPublic(corePolygon.toPolyline())!!
    }

    /**
     * Wraps a CorePolygon through the internal constructor. The public constructors reach it after
     * building with PolygonBuilder.
     */
    internal object Factory : WrappingFactory<CorePolygon, Polygon>(::Polygon)
}
