package com.sytenix.geometry

import com.sytenix.internal.jni.CoreMultipoint
import com.sytenix.internal.jni.CoreMultipointBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [GeometryBuilder] that can create and edit a [Multipoint].
 */
public class MultipointBuilder internal constructor(coreMultipointBuilder: CoreMultipointBuilder) :
    GeometryBuilder<Multipoint>(coreMultipointBuilder) {
    internal val coreMultipointBuilder: CoreMultipointBuilder = coreMultipointBuilder

    /**
     * A public property whose value is the [MutablePointCollection] of the current geometry.
     */
    public var points: MutablePointCollection
        get() {
            if (!::_points.isInitialized) {
                _points = MutablePointCollection.Factory.convertToPublic(coreMultipointBuilder.points)!!
            }
            return _points
        }
        set(value) {
            // Cache the new wrapper and push it into the core builder. Doing only one would let
            // the getter and the core builder disagree.
            _points = value
            coreMultipointBuilder.points = value.coreMutablePointCollection
        }

    private lateinit var _points: MutablePointCollection

    /**
     * Creates a [MultipointBuilder] based on an existing multipoint. The new GeometryBuilder can be edited using
     * geometry builder functions.
     *
     * @param multipoint the initial geometry to use as a basis for editing
     * @param block apply additional configuration for the new builder using a lambda with a default empty lambda.
     */
    public constructor(
        multipoint: Multipoint?,
        block: MultipointBuilder.() -> Unit = {},
    ) : this(CoreMultipointBuilder(multipoint?.coreMultipoint)) {
        // The block runs after the core builder exists, so it can already read and edit points.
        block()
    }

    /**
     * Creates a [MultipointBuilder] based on a spatialReference. The new GeometryBuilder can be edited using geometry
     * builder functions.
     *
     * @param spatialReference the spatial reference for the geometry. The geometry's points
     * will have this spatial reference.
     * @param block apply additional configuration for the new builder using a lambda with a default empty lambda.
     */
    public constructor(
        spatialReference: SpatialReference? = null,
        block: MultipointBuilder.() -> Unit = {},
    ) : this(CoreMultipointBuilder(spatialReference?.coreSpatialReference)) {
        // The block runs after the core builder exists, so it can already read and edit points.
        block()
    }

    /**
     * Creates a [MultipointBuilder] based on a collection of points and a spatial reference.
     * All points must have the same spatial reference.
     * This is a utility convenience method.
     *
     * @param points An iterable collection of [Point]s
     * @param spatialReference the [SpatialReference] to use. If this is null, the spatial reference is derived
     *   from the first [Point] in [points].
     * @param block apply additional configuration for the new builder using a lambda with a default empty lambda.
     */
    public constructor(
        points: Iterable<Point>,
        spatialReference: SpatialReference? = null,
        block: MultipointBuilder.() -> Unit = {},
    ) : this(CoreMultipointBuilder(spatialReference?.coreSpatialReference ?: points.firstOrNull()?.spatialReference?.coreSpatialReference)) {
        // The core builder already holds the spatial reference, taken from the argument or else
        // from the first point. An empty iterable with no argument leaves it null. `this.points`
        // picks the property over the parameter of the same name.
        this.points.addAll(points)
        block()
    }

    /**
     * Replaces the current [MultipointBuilder] with the [Geometry] by passing all parameters of the provided
     * Geometry object to the current [MultipointBuilder]
     *
     * @param geometry describes the parameters to use to create the [MultipointBuilder].
     */
    override fun replaceGeometry(geometry: Multipoint?) {

        // A null geometry is passed straight through to the core builder.
        coreMultipointBuilder.replaceGeometry(geometry?.coreMultipoint)
    }

    /**
     * Creates a [Multipoint] based on the supplied parameters.
     *
     * @return an instance of a [Multipoint].
     */
    override fun toGeometry(): Multipoint {

        // The cast assumes the core builder always produces a multipoint. Any other core geometry
        // throws ClassCastException here instead of returning a wrong wrapper.
        return Multipoint.Factory.convertToPublic(coreMultipointBuilder.toGeometry() as CoreMultipoint)!!
    }

    /**
     * Factory for [MultipointBuilder].
     */
    internal object Factory : WrappingFactory<CoreMultipointBuilder, MultipointBuilder>(::MultipointBuilder)
}
