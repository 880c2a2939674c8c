package com.sytenix.navigation

import com.sytenix.geometry.Polygon
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRouteTrackerLogger
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The logger configuration.
 *
 * This class enables writing of a baseline file for a route tracker.
 */
public class RouteTrackerLogger(
  internal val coreRouteTrackerLogger: CoreRouteTrackerLogger
) {
  /**
   * @param routeTracker route tracker
   * @param folder files directory
   */
  public constructor(routeTracker: RouteTracker, folder: String): this(CoreRouteTrackerLogger(routeTracker.coreRouteTracker, folder))

  /**
   * Starts geodatabase logging for RouteTracker.
   *
   * Use [sessionName], [locationsSpatialReference], and [baselineDatabasePath] to configure logging.
   */
  public fun startGeodatabaseLogging() {
    coreRouteTrackerLogger.startGeodatabaseLogging()
  }

  /**
   * Stops geodatabase logging for RouteTracker.
   */
  public fun stopGeodatabaseLogging() {
    coreRouteTrackerLogger.stopGeodatabaseLogging()
  }

  /**
   * The baseline database path.
   */
  internal var baselineDatabasePath: String
    get() = coreRouteTrackerLogger.baselineDatabasePath
    set(value) {
      coreRouteTrackerLogger.baselineDatabasePath = value
    }

  /**
   * The polygon list used to filter geotriggers feature query.
   */
  internal val featureBuffer: List<Polygon>
    get() = coreRouteTrackerLogger.featureBuffer.convertToPublic()

  /**
   * The cache of geometries for feature queries.
   */
  internal val featureCache: List<Polyline>
    get() = coreRouteTrackerLogger.featureCache.convertToPublic()

  /**
   * Whether a feature query is currently in progress.
   */
  internal val isFeatureQueryInProgress: Boolean
    get() = coreRouteTrackerLogger.isFeatureQueryInProgress

  /**
   * Whether a reroute task is currently in progress.
   */
  internal val isRerouteTaskInProgress: Boolean
    get() = coreRouteTrackerLogger.isRerouteTaskInProgress

  /**
   * Holds the wrapper so repeated reads return the same SpatialReference object. It is filled on
   * the first read from the core value, or by the setter.
   */
  private var _locationsSpatialReference: SpatialReference? = null

  /**
   * The spatial reference that will be used to write the locations.
   */
  internal var locationsSpatialReference: SpatialReference
    get() = _locationsSpatialReference ?: SpatialReference.Factory.convertToPublic(coreRouteTrackerLogger.locationsSpatialReference)!!.also {
      // This runs only when the conversion gives a non-null value. If the core returns null, the
      // !! throws a NullPointerException and nothing is cached.
      _locationsSpatialReference = it
    }
    set(value) {
      // The setter updates both the cached wrapper and the core value, so a later read returns
      // this exact object. Setting only one of them would let the two disagree.
      _locationsSpatialReference = value
      coreRouteTrackerLogger.locationsSpatialReference = value.coreSpatialReference
    }

  /**
   * The session name.
   */
  internal var sessionName: String
    get() = coreRouteTrackerLogger.sessionName
    set(value) {
      coreRouteTrackerLogger.sessionName = value
    }

  internal object Factory : WrappingFactory<CoreRouteTrackerLogger, RouteTrackerLogger>(::RouteTrackerLogger)
}
