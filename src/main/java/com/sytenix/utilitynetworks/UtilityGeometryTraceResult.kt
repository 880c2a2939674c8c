package com.sytenix.utilitynetworks

import com.sytenix.geometry.Multipoint
import com.sytenix.geometry.Polygon
import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreUtilityGeometryTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class representing the result of a geometry trace.
 */
public class UtilityGeometryTraceResult internal constructor(
  internal val coreUtilityGeometryTraceResult: CoreUtilityGeometryTraceResult
) : UtilityTraceResult(coreUtilityGeometryTraceResult) {

  /**
   * The multipoint output of the geometry trace result
   */
  private var _multipoint: Multipoint? = null
  /**
   * Converted on first read and cached in _multipoint. A null result is stored as null too, so the
   * core value is read again on the next access.
   */
  public val multipoint: Multipoint?
    get() = _multipoint ?: run {
      Multipoint.Factory.convertToPublic(coreUtilityGeometryTraceResult.multipoint).also {
        _multipoint = it
      }
    }

  /**
   * The polygon output of the geometry trace result
   */
  private var _polygon: Polygon? = null
  /**
   * Cached the same way as multipoint, including the repeat lookup while the value is null.
   */
  public val polygon: Polygon?
    get() = _polygon ?: run {
      Polygon.Factory.convertToPublic(coreUtilityGeometryTraceResult.polygon).also {
        _polygon = it
      }
    }

  /**
   * The polyline output of the geometry trace result
   */
  private var _polyline: Polyline? = null
  /**
   * Cached the same way as multipoint, including the repeat lookup while the value is null.
   */
  public val polyline: Polyline?
    get() = _polyline ?: run {
      Polyline.Factory.convertToPublic(coreUtilityGeometryTraceResult.polyline).also {
        _polyline = it
      }
    }

  internal object Factory : WrappingFactory<CoreUtilityGeometryTraceResult, UtilityGeometryTraceResult>(
    ::UtilityGeometryTraceResult
  )
}
