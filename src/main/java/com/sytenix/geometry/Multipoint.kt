package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Multipoints are geometries composed of Point objects organized using coordinate arrays,
 * rather than the hierarchy used in multipart shapes.
 */
public class Multipoint internal constructor(coreMultipoint: CoreMultipoint) :
    Geometry(coreMultipoint) {

    /**
     * Kept so builders and the factory can hand this native object back to core calls without
     * unwrapping again.
     */
    internal val coreMultipoint: CoreMultipoint = coreMultipoint

    /**
     * A public property whose value is the [PointCollection] of the current geometry.
     *
     * Use [PointCollection] to access the [Point]s that the [Multipoint] contains.
     */
    public val points: PointCollection
        get() {
            if (!::_points.isInitialized) {
                // Wrap the core point collection on first read only, so later reads return the
                // same wrapper. The `!!` assumes the core multipoint always returns a collection.
                _points = PointCollection.Factory.convertToPublic(coreMultipoint.points)!!
            }
            return _points
        }

    private lateinit var _points: PointCollection

    /**
     * Creates a [Multipoint] with a collection of points and a spatial reference.
     * All points must have the same spatial reference.
     * This is a utility convenience method.
     *
     * @param points An iterable collection of [Point]s
     * @param spatialReference the [SpatialReference] to use. If this is null, the spatial reference is derived
     *   from the first [Point] in [points].
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null
    ) : this(MultipointBuilder(points, spatialReference).toGeometry().coreMultipoint)

    /**
     * Factory for [Multipoint].
     */
    internal object Factory : WrappingFactory<CoreMultipoint, Multipoint>(::Multipoint)
}
