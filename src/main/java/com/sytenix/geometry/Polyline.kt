package com.sytenix.geometry

import com.sytenix.internal.jni.CorePolyline
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A (multipart) polyline made up of lines.
 */
public class Polyline internal constructor(
    internal val corePolyline: CorePolyline
) : Multipart(corePolyline) {

    // ------------------------------------------------------------------- constructors

    /**
     * Constructor to create a Polyline from a list of [MutablePart].
     *
     * @param mutableParts parts containing the coordinates to create a Polyline from.
     */
    public constructor(
        mutableParts: Iterable<MutablePart>
    ) : this(PolylineBuilder(mutableParts).toGeometry().corePolyline)

    /**
     * Constructor to create a Polyline from a list of [Point]s.
     *
     * @param points the points to create the polyline from.
     * @param spatialReference the spatial reference of the polyline. This can be set to null if the
     * points are empty, or have a spatial reference.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(PolylineBuilder(points, spatialReference).toGeometry().corePolyline)

    /**
     * Wraps an existing CorePolyline as a public Polyline. PolylineBuilder.toGeometry relies on
     * this to return its result, so the public constructors depend on it too.
     */
    internal object Factory : WrappingFactory<CorePolyline, Polyline>(::Polyline)
}
