package com.sytenix.geometry

import com.sytenix.internal.jni.CoreLineSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [LineSegment] is a straight line.
 *
 * See [createLineAtAngleFromStartPoint] for a description of how a
 * straight line can be formed from a starting point and an angle.
 */
public class LineSegment internal constructor(internal val coreLineSegment: CoreLineSegment) : Segment(coreLineSegment) {
  /**
   * An internal object used to construct a [LineSegment].
   */
  internal object Factory : WrappingFactory<CoreLineSegment, LineSegment>(::LineSegment)

  /**
   * Creates a [LineSegment] object from start and end coordinates (including Z
   * values) and with an optional [spatialReference].
   */
  public constructor(
    xStart: Double,
    yStart: Double,
    zStart: Double,
    xEnd: Double,
    yEnd: Double,
    zEnd: Double,
    spatialReference: SpatialReference? = null
  ) : this(CoreLineSegment(xStart, yStart, zStart, xEnd, yEnd, zEnd, spatialReference?.coreSpatialReference)) {
    /**
     * This stores the caller's SpatialReference, or null when none was given, so later reads
     * return that same object rather than a new wrapper.
     */
    _spatialReference = spatialReference
  }

  /**
   * Creates a [LineSegment] object from start and end coordinates and with an
   * optional [spatialReference].
   */
  public constructor(
    xStart: Double,
    yStart: Double,
    xEnd: Double,
    yEnd: Double,
    spatialReference: SpatialReference? = null
  ) : this(CoreLineSegment(xStart, yStart, xEnd, yEnd, spatialReference?.coreSpatialReference)) {
    _spatialReference = spatialReference
  }

  /**
   * Constructs a [LineSegment] from start and end [Point]s and with an optional
   * [spatialReference].
   */
  public constructor(
    startPoint: Point,
    endPoint: Point,
    spatialReference: SpatialReference? = null
  ) : this(CoreLineSegment(startPoint.corePoint, endPoint.corePoint, spatialReference?.coreSpatialReference)) {
    // Keep the supplied public objects instead of re-wrapping the core ones later.
    _startPoint = startPoint
    _endPoint = endPoint
    _spatialReference = spatialReference
  }

  public companion object {

    /**
     * Creates a [LineSegment] from a clockwise [angleRadians] from a North
     * heading at a specified [length] starting from [startPoint].
     * If [startPoint] is Z-aware, then the resulting end point
     * will also contain a Z value that is the same as the [startPoint]’s Z value.
     *
     * To make a line heading north, [angleRadians] should be 0.0. Putting in a positive angle makes the
     * line head clockwise (i.e. east of north).
     *
     * Angle and length units: Angle values are specified in radians.
     *
     * @param startPoint the start [Point] of the line
     * @param angleRadians the clockwise angle in radians, from a North heading
     * @param length distance from start Point
     */
    public fun createLineAtAngleFromStartPoint(
      startPoint: Point,
      angleRadians: Double,
      length: Double
    ): LineSegment {
      // These checks fail in Kotlin with IllegalArgumentException before the native call. They
      // cover an empty start point and a NaN or infinite angle or length. Negative lengths are not
      // rejected here.
      require(!startPoint.isEmpty) { "startPoint must not be empty." }
      require(angleRadians.isFinite()) { "angleRadians must be finite." }
      require(length.isFinite()) { "length must be finite." }
      // The result is asserted non-null, so a null from the core call throws NullPointerException.
      // The angle runs clockwise from north, e.g. Math.PI / 2 heads due east.
      return Factory.convertToPublic(
        CoreLineSegment.createLineAtAngleFromStartPoint(startPoint.corePoint, angleRadians, length)
      )!!
    }
  }
}
