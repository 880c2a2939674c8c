package com.sytenix.navigation

import com.sytenix.geometry.Polyline
import com.sytenix.internal.jni.CoreTrackingProgress
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The TrackingProgress class provides relevant information such as the remaining time or distance,
 * traversed and remaining geometries for a given route or maneuver.
 */
public class TrackingProgress(
  internal val coreTrackingProgress: CoreTrackingProgress
) {

  /**
   * Distance and geometries are wrapped on first access and then reused. remainingTime is read
   * from the core on every call.
   */
  private var _remainingDistance: TrackingDistance? = null

  /** The route or maneuver remaining distance.
   */
  public val remainingDistance: TrackingDistance
    get() = _remainingDistance ?: TrackingDistance.Factory.convertToPublic(coreTrackingProgress.remainingDistance)!!.also {
      _remainingDistance = it
    }

  /**
   * remainingGeometry and traversedGeometry use separate caches, so reading one never wraps the
   * other.
   */
  private var _remainingGeometry: Polyline? = null

  /**
   * The remaining route or maneuver geometry.
   */
  public val remainingGeometry: Polyline
    get() = _remainingGeometry ?: Polyline.Factory.convertToPublic(coreTrackingProgress.remainingGeometry)!!.also {
      _remainingGeometry = it
    }

  /**
   * The route or maneuver remaining time.
   */
  public val remainingTime: Double
    get() = coreTrackingProgress.remainingTime

  private var _traversedGeometry: Polyline? = null

  /**
   * The traversal route or progress geometry that represents the traversed geometry
   * thus far of the navigation progress.
   */
  public val traversedGeometry: Polyline
    get() = _traversedGeometry ?: Polyline.Factory.convertToPublic(coreTrackingProgress.traversedGeometry)!!.also {
      _traversedGeometry = it
    }

  internal object Factory : WrappingFactory<CoreTrackingProgress, TrackingProgress>(::TrackingProgress)
}
