package com.sytenix.geometry

import com.sytenix.internal.jni.CoreEllipticArcSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An EllipticArcSegment is a curve segment defined by an elliptic arc or circular arc. If the
 * ellipse's semiMinorAxis length is equal to the semiMajorAxis length, it's a circular arc. An
 * elliptic arc's direction is defined by it's start and end point, the direction of the arc being
 * defined by moving from the start point to the end point in a clockwise or counter-clockwise
 * direction. The major axis is the superior an ellipse's superior axis (width), and the minor axis
 * is the inferior axis (height).
 */
public class EllipticArcSegment(
    internal val coreEllipticArcSegment: CoreEllipticArcSegment
) : Segment(
    coreEllipticArcSegment
) {
    /**
     * Constructs an [EllipticArcSegment] with the center point, rotation angle, semi major axis,
     * minor major ratio, start angle and central angle specified.
     *
     * @param centerPoint The center point of the curve. If it's a circular arc, it's the center of
     * the circle defined by the arc. If it's an elliptic arc, it's the center of the ellipse defined by the
     * arc (the intersection between the major axis and the minor axis of the ellipse).
     * @param rotationAngle the rotation angle of the [EllipticArcSegment].
     * @param semiMajorAxis one half of the [EllipticArcSegment]'s superior axis.
     * @param minorMajorRatio the ratio of the ellipses's inferior axis to it's superior axis. This
     * represents how "stretched out" the ellipse is from it's center point. For a circle, this value is 1.0.
     * @param startAngle the location (in degrees) of the curve's start point on an ellipse defined
     * by the [centerPoint], [rotationAngle], [semiMajorAxis], and [minorMajorRatio].
     * @param centralAngle the angle (in radians) between the start point and end point
     * of the curve. Positive values result in clockwise arcs, and negative values result in counterclockwise arcs.
     * @param spatialReference the [SpatialReference] of the [EllipticArcSegment].
     */
    public constructor(
        centerPoint: Point,
        rotationAngle: Double,
        semiMajorAxis: Double,
        minorMajorRatio: Double,
        startAngle: Double,
        centralAngle: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreEllipticArcSegment(
            centerPoint.corePoint,
            rotationAngle,
            semiMajorAxis,
            minorMajorRatio,
            startAngle,
            centralAngle,
            spatialReference?.coreSpatialReference
        )
    ) {
        // Keeps the caller's Point, so `centerPoint` returns that same instance instead of
        // wrapping the center held by the core arc.
        _centerPoint = centerPoint
        _spatialReference = spatialReference
    }

    /**
     * Constructs an [EllipticArcSegment] with the start point, end point, rotation angle, arc
     * orientation, semi major axis and minor major ratio specified.
     *
     * @param startPoint the start point of the [EllipticArcSegment].
     * @param endPoint the end point of the [EllipticArcSegment]. This point must be coincident
     * with an ellipse created from [startPoint], [rotationAngle], [isMinor], [isCounterClockwise],
     * [semiMajorAxis], and [minorMajorRatio], or an exception will occur.
     * @param rotationAngle the rotation angle of the [EllipticArcSegment].
     * @param isMinor specifies whether [startPoint] and [endPoint] create the minor (when true) or major (when false) arc.
     * @param isCounterClockwise specifies whether the arc is drawn clockwise or counter-clockwise
     * when starting from [startPoint] and ending at [endPoint].
     * @param semiMajorAxis one half of the [EllipticArcSegment]'s superior axis.
     * @param minorMajorRatio the ratio of the ellipses's inferior axis to it's superior axis. This
     * represents how "stretched out" the ellipse is from it's center point. For a circle, this value is 1.0.
     * @param spatialReference the [SpatialReference] of the [EllipticArcSegment].
     */
    public constructor(
        startPoint: Point,
        endPoint: Point,
        rotationAngle: Double,
        isMinor: Boolean,
        isCounterClockwise: Boolean,
        semiMajorAxis: Double,
        minorMajorRatio: Double,
        spatialReference: SpatialReference? = null
    ) : this(
        CoreEllipticArcSegment(
            startPoint.corePoint,
            endPoint.corePoint,
            rotationAngle,
            isMinor,
            isCounterClockwise,
            semiMajorAxis,
            minorMajorRatio,
            spatialReference?.coreSpatialReference
        )
    ) {
        // The center is not given here and is derived by the core arc, so `_centerPoint` stays
        // null and is fetched on the first read of `centerPoint`.
        _startPoint = startPoint
        _endPoint = endPoint
        _spatialReference = spatialReference
    }

    /**
     * The center of the [EllipticArcSegment]. If it's a circular arc, it's the center of the
     * circle defined by the arc. If it's an elliptic arc, it's the center of the ellipse defined by
     * the arc (the intersection between the major axis and the minor axis of the ellipse).
     */
    public val centerPoint: Point
        get() {
            // The first read wraps the core center as a public Point and caches it, so later reads
            // return the same instance. If the core center is null, `!!` throws
            // NullPointerException rather than returning null.
            if (_centerPoint == null) {
                _centerPoint = Point.Factory.convertToPublic(coreEllipticArcSegment.centerPoint)!!
            }
            // `_centerPoint` is private and only ever assigned non-null values, so this assertion
            // holds once the branch above has run.
            return _centerPoint!!
        }
    /**
     * Null means "not fetched yet". The center/angle constructor fills it directly; otherwise the
     * getter fills it on the first read.
     */
    private var _centerPoint: Point? = null

    /**
     * The central angle in radians of the [EllipticArcSegment].
     */
    public val centralAngle: Double
        get() = coreEllipticArcSegment.centralAngle

    /**
     * The location (in degrees) of the [EllipticArcSegment]'s ending point on the circle or
     * ellipse created by the [EllipticArcSegment].
     */
    public val endAngle: Double
        get() = coreEllipticArcSegment.endAngle

    /**
     * The property indicates whether the [EllipticArcSegment] is circular.
     * If true, the semiMinorAxis and semiMajorAxis are equal and minorMajorRatio is 1.0.
     */
    public val isCircular: Boolean
        get() = coreEllipticArcSegment.isCircular

    /**
     * The boolean indicates whether the curve has been drawn a counter-clockwise direction,
     * therefore starting from startPoint, the curve goes in a counter clockwise direction towards the
     * endPoint. For a circular arc, the arc is either less than PI (180 degrees) or greater than PI
     * when centralAngle is positive and less than PI (180 degrees) but greater than (-PI) when
     * centralAngle is negative.
     */
    public val isCounterClockwise: Boolean
        get() = coreEllipticArcSegment.isCounterClockwise

    /**
     * The ratio of the ellipse's minor axis to its major axis. This represents how "stretched out"
     * the ellipse is between its primary and secondary axis.
     */
    public val minorMajorRatio: Double
        get() = coreEllipticArcSegment.minorMajorRatio

    /**
     * The rotation angle for the ellipse defined by the [EllipticArcSegment].
     */
    public val rotationAngle: Double
        get() = coreEllipticArcSegment.rotationAngle

    /**
     * Half of the [EllipticArcSegment]'s major axis.
     */
    public val semiMajorAxis: Double
        get() = coreEllipticArcSegment.semiMajorAxis

    /**
     * Half of the [EllipticArcSegment]'s minor axis.
     */
    public val semiMinorAxis: Double
        get() = coreEllipticArcSegment.semiMinorAxis

    /**
     * The location (in degrees) of the [EllipticArcSegment]'s starting point on the circle or ellipse
     * created by the [EllipticArcSegment].
     */
    public val startAngle: Double
        get() = coreEllipticArcSegment.startAngle

    /**
     * These factories build the core arc first and then wrap it. They cache no points, so every
     * property is read from the core object.
     */
    public companion object {
        /**
         * Initializes a [EllipticArcSegment] from its circular arc component radius.
         *
         * @param centerPoint the center of the EllipticArcSegment's circular component.
         * @param radius the radius of the circle.
         * @param startAngle the start angle in radians.
         * @param centralAngle the central angle in radians.
         * @param spatialReference the [SpatialReference] of the [EllipticArcSegment].
         */
        public fun createCircularEllipticArc(
            centerPoint: Point,
            radius: Double,
            startAngle: Double,
            centralAngle: Double,
            spatialReference: SpatialReference? = null
        ): EllipticArcSegment {
            // A null core result throws NullPointerException here instead of reaching the caller
            // as null. The arc length is radius × |centralAngle|. For example, radius 2 with
            // centralAngle π/2 gives a quarter circle of length π.
            return EllipticArcSegment.Factory.convertToPublic(
                CoreEllipticArcSegment.createCircularEllipticArcWithCenterRadiusAndAngles(
                    centerPoint.corePoint,
                    radius,
                    startAngle,
                    centralAngle,
                    spatialReference?.coreSpatialReference
                )
            )!!
        }

        /**
         * Initializes a [EllipticArcSegment] from its circular arc component's start, end and
         * interior points.
         *
         * @param startPoint the start point of the circular arc between [startPoint] and [endPoint].
         * @param endPoint the end point of the circular arc between [startPoint] and [endPoint].
         * @param interiorPoint a date point between (and not coincident with) [startPoint] and [endPoint], this is used to determine
         * the side of the line between [startPoint] and [endPoint] that the arc lies on.
         * @param spatialReference the [SpatialReference] of the [EllipticArcSegment].
         */
        public fun createCircularEllipticArc(
            startPoint: Point,
            endPoint: Point,
            interiorPoint: Point,
            spatialReference: SpatialReference? = null
        ): EllipticArcSegment {
            // The circle passes through all three points, and the interior point picks which side
            // of the chord the arc lies on. For example, start (0,0), end (2,0) and interior (1,1)
            // give a circle centered at (1,0) with radius 1, and the arc runs through the upper
            // half.
            return EllipticArcSegment.Factory.convertToPublic(
                CoreEllipticArcSegment.createCircularEllipticArcWithStartEndAndInterior(
                    startPoint.corePoint,
                    endPoint.corePoint,
                    interiorPoint.corePoint,
                    spatialReference?.coreSpatialReference
                )
            )!!
        }
    }

    /** @suppress */
    internal object Factory : WrappingFactory<CoreEllipticArcSegment, EllipticArcSegment>(::EllipticArcSegment)
}
