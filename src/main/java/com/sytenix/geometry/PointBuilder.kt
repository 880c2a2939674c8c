package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.jni.CorePointBuilder
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility class used to create a [Point] geometry.
 *
 * @property x sets the x value of the point
 * @property y sets the y value of the point
 * @property z sets the z value of the point
 * @property m sets the m value of the point
 * @param point the existing point that the PointBuilder starts from
 * @param spatialReference the spatial reference of the point
 */
public class PointBuilder internal constructor(
    internal val corePointBuilder: CorePointBuilder
) : GeometryBuilder<Point>(corePointBuilder) {

    public constructor(
        spatialReference: SpatialReference? = null,
        block: PointBuilder.() -> Unit = {}
    ) : this(
        CorePointBuilder(spatialReference?.coreSpatialReference)
    ) {
        // The block runs only after the core builder exists, so x, y, z and m set inside it write
        // straight through to corePointBuilder.
        block()
    }

    public constructor(
        point: Point?,
        block: PointBuilder.() -> Unit = {}
    ) : this(
        CorePointBuilder(point?.corePoint)
    ) {
        // A null point is passed on to CorePointBuilder as null. The block then runs against that
        // builder.
        block()
    }

    override fun toGeometry(): Point {
        // The core result is cast to CorePoint. A different core geometry type throws
        // ClassCastException, and a null conversion throws NullPointerException through !!.
        return Point.Factory.convertToPublic(corePointBuilder.toGeometry() as CorePoint)!!
    }

    /**
     * Set the x-coordinate of the point to x.
     *
     */
    public var x: Double
        get() = corePointBuilder.x
        set(value) {
            // The builder keeps no coordinates of its own. Every read and write goes to
            // corePointBuilder, so getters always return the core state.
            corePointBuilder.x = value
        }

    /**
     * Set the y-coordinate of the point to y.
     *
     */
    public var y: Double
        get() = corePointBuilder.y
        set(value) {
            corePointBuilder.y = value
        }

    /**
     * Set the z-coordinate of the point to z.
     *
     */
    public var z: Double
        get() = corePointBuilder.z
        set(value) {
            corePointBuilder.z = value
        }

    /**
     * Set the m-value of the point to m.
     *
     */
    public var m: Double
        get() = corePointBuilder.m
        set(value) {
            corePointBuilder.m = value
        }

    /**
     * Set the point geometry to the geometry argument.
     *
     * @param geometry to set the point geometry to.
     */
    override fun replaceGeometry(geometry: Point?) {
        // A null geometry is passed on to the core builder as null.
        corePointBuilder.replaceGeometry(geometry?.corePoint)
    }

    /**
     * Offsets the x and y-coordinates of the point by offsetX and offsetY.
     *
     * @param offsetX - Value to offset the x coordinate by.
     * @param offsetY - Value to offset the y coordinate by.
     */
    public fun offsetBy(offsetX: Double, offsetY: Double) {
        // Only x and y move. For example, x = 10, y = 20 with offsetBy(2.0, -5.0) gives x = 12, y
        // = 15.
        corePointBuilder.offsetBy(offsetX, offsetY)
    }

    /**
     * Normalizes the x-coordinate value of the point.
     */
    internal fun normalize() {
        corePointBuilder.normalize()
    }

    /**
     * Normalizes the x-coordinate value of the point relative to the envelope.
     *
     * @param envelope - The envelope the point is being normalized to.
     */
    internal fun normalize(envelope: Envelope) {
        // Unlike the no-argument overload, this one maps to the core envelope variant.
        corePointBuilder.normalizeToEnvelope(envelope.coreEnvelope)
    }

    /**
     * Normalizes the x-coordinate value of the point to the one closest to the target point.
     *
     * @param target - The point the point is being normalized to.
     */
    internal fun normalize(target: Point) {
        // Maps to the core closest-to-point variant, using the target's corePoint.
        corePointBuilder.normalizeToPointClosestTo(target.corePoint)
    }

    /**
     * Sets the x and y value of the point to x and y.
     *
     * @param x - X value of the point.
     * @param y - Y value of the point.
     */
    public fun setXy(x: Double, y: Double) {
        // Sets both values in one core call rather than through the two separate setters.
        corePointBuilder.setXY(x, y)
    }

    internal object Factory : WrappingFactory<CorePointBuilder, PointBuilder>(::PointBuilder)
}
