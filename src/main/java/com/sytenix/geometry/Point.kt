package com.sytenix.geometry

import com.sytenix.internal.jni.CorePoint
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a position on the Earth's surface (latitude and longitude) or any other
 * coordinate system, with optional Z and M information.
 *
 * To create a Point:
 * ```
 * val pointWithSR = Point(x = 5.0, y = 3.0, SpatialReference.wgs84())
 * val pointWithZAndM = Point(x = 5.0, y = 3.0, 4.0, -5.0)
 * ```
 */
public class Point internal constructor(
    internal val corePoint: CorePoint
) : Geometry(corePoint) {

    /**
     * Constructs a new Point.
     *
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @param spatialReference the spatial reference of the point
     */
    public constructor(
        x: Double,
        y: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CorePoint(x, y, spatialReference?.coreSpatialReference)
    ) {
        // Keeps the caller's SpatialReference object in _spatialReference. The x/y/z/m constructor
        // and the private latitude/longitude constructor do not set it.
        _spatialReference = spatialReference
    }

    /**
     * Constructs a new Point.
     *
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @param z the z-coordinate of the point
     * @param spatialReference the spatial reference of the point
     */
    public constructor(
        x: Double,
        y: Double,
        z: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CorePoint(x, y, z, spatialReference?.coreSpatialReference)
    ) {
        // Same as the x/y constructor. The given SpatialReference object is kept in
        // _spatialReference after the core point is built.
        _spatialReference = spatialReference
    }

    /**
     * Constructs a new Point.
     *
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @param z the z-coordinate of the point
     * @param m the m value of the point
     * @param spatialReference the spatial reference of the point
     */
    public constructor(
        x: Double,
        y: Double,
        z: Double? = null,
        m: Double? = null,
        spatialReference: SpatialReference? = null
    ) : this(
        createCorePoint(x = x, y = y, z = z, m = m, spatialReference = spatialReference)
    )

    /**
     * Creates a new point from latitude and longitude, in [SpatialReference.wgs84].
     *
     * @param latitude the latitude
     * @param longitude the longitude
     */
    private constructor(latitude: Double, longitude: Double) : this(
        createCorePoint(
            x = longitude,
            y = latitude,
            spatialReference = SpatialReference.wgs84()
        )
    )

    /** The x value of the point. */
    public val x: Double
        get() = corePoint.x

    /** The y value of the point. */
    public val y: Double
        get() = corePoint.y

    /**
     * The z value of the point, `null` if the point has no z.
     */
    public val z: Double?
        get() = if (hasZ) corePoint.z else null

    /**
     * The m value of the point, `null` if the point has no m.
     */
    public val m: Double?
        get() = if (hasM) corePoint.m else null

    public companion object {

        /**
         * Creates a core point using the x,y,z,m inputs.
         *
         * @param x the x value of the point
         * @param y the y value of the point
         * @param z the z value of the point
         * @param m the m value of the point
         * @param spatialReference the spatial reference of the point
         */
        internal fun createCorePoint(
            x: Double,
            y: Double,
            z: Double? = null,
            m: Double? = null,
            spatialReference: SpatialReference? = null
        ): CorePoint {
            // Branch order matters: z and m together must be checked before the single-value
            // cases. Otherwise a point given both would lose one of them.
            return when {
                z != null && m != null -> CorePoint.createWithZMSpatialReference(
                    x, y, z,
                    m, spatialReference?.coreSpatialReference
                )

                // An m without z uses the M factory. For example, z = null, m = 2.0 gives a point
                // whose z getter returns null and whose m getter returns 2.0.
                m != null -> CorePoint.createWithMSpatialReference(
                    x, y, m,
                    spatialReference?.coreSpatialReference
                )

                // A z without m uses the same core constructor as the public x/y/z constructor.
                z != null -> CorePoint(
                    x, y, z,
                    spatialReference?.coreSpatialReference
                )

                else -> CorePoint(
                    x, y, spatialReference?.coreSpatialReference
                )
            }
        }
    }

    /**
     * Wraps a CorePoint as a public Point through the internal constructor.
     * PointBuilder.toGeometry and PointCollection.get both go through it.
     */
    internal object Factory : WrappingFactory<CorePoint, Point>(::Point)
}
