package com.sytenix.geometry

import com.sytenix.internal.jni.CoreCubicBezierSegment
import com.sytenix.internal.wrapping.WrappingFactory

/**
 *  A CubicBezierSegment is a [Segment] which represents a cubic Bezier curve from the [startPoint]
 *  to the [endPoint], shaped by two control points.
 */
class CubicBezierSegment internal constructor(
  internal val coreCubicBezierSegment: CoreCubicBezierSegment) :
  Segment(coreCubicBezierSegment) {

  /**
   * Creates a Bezier curve segment starting from the [startPoint] to the [endPoint].
   * Control points are given by [controlPoint1] and [controlPoint2].
   *
   * @param startPoint The segment starting Point
   * @param controlPoint1 The first control Point of a cubic bezier segment.
   * @param controlPoint2 The second control Point of a cubic bezier segment.
   * @param endPoint The segment end Point
   * @param spatialReference The spatial reference of the segment, or null
   */
  public constructor(
    startPoint: Point,
    controlPoint1: Point,
    controlPoint2: Point,
    endPoint: Point,
    spatialReference: SpatialReference? = null):
      this(
    CoreCubicBezierSegment(
    startPoint.corePoint,
      controlPoint1.corePoint,
      controlPoint2.corePoint,
      endPoint.corePoint,
      spatialReference?.coreSpatialReference)) {
    // Seeds the cached wrappers with the caller's own objects, so the getters return these same
    // instances rather than converting back from the core segment.
    _startPoint = startPoint
    _controlPoint1 = controlPoint1
    _controlPoint2 = controlPoint2
    _endPoint = endPoint
    _spatialReference = spatialReference
  }

  /**
   * Segments wrapped through this factory start with empty caches, so each getter converts from
   * the core on first access.
   */
  internal object Factory: WrappingFactory<CoreCubicBezierSegment, CubicBezierSegment>(::CubicBezierSegment)

  /**
   * The first Bezier control Point
   */
  private var _controlPoint1: Point? = null
  val controlPoint1: Point
    get() {
      val shadow = _controlPoint1

      // if the shadow is null use the ArcGISCore
      if (shadow != null) {
        return shadow
      }

      // The !! requires the core segment to have a control point. A null converts to a
      // NullPointerException here and nothing is cached.
      val result = Point.Factory.convertToPublic(coreCubicBezierSegment.controlPoint1)!!
      _controlPoint1 = result
      return result
    }

  /**
   *  The second Bezier control Point
   */
  private var _controlPoint2: Point? = null
  val controlPoint2: Point
    get() {
      val shadow = _controlPoint2
      // if the shadow is null use the ArcGISCore
      if (shadow != null) {
        return shadow
      }

      // The !! requires the core segment to have a control point. A null converts to a
      // NullPointerException here and nothing is cached.
      val result = Point.Factory.convertToPublic(coreCubicBezierSegment.controlPoint2)!!
      _controlPoint2 = result
      return result
    }
}
