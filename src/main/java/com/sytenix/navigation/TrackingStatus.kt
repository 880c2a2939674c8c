package com.sytenix.navigation

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreTrackingStatus
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.location.Location
import com.sytenix.tasks.networkanalysis.RouteResult

/**
 * The TrackingStatus object represents various properties that are updated by the
 * routeTracker during navigation. It provides properties such as distance and time remaining along
 * the route.
 */
public class TrackingStatus(
  internal val coreTrackingStatus: CoreTrackingStatus,
  /** Whether the object should be cached in the `WrappingFactory`. */
  addToCache: Boolean
) {
  /**
   * Registration happens during construction, before any property is read. It hands this wrapper
   * and its core object to Factory.cache.
   */
  init {
    // A wrapper built with addToCache false is never passed to Factory.cache.
    if (addToCache) {
      Factory.cache(coreTrackingStatus, this)
    }
  }

  /**
   * This factory is public, unlike the other factories shown here. It is built from the
   * two-argument constructor, so each wrapper it creates receives the addToCache flag.
   */
  internal object Factory : WrapperCachingFactory<CoreTrackingStatus, TrackingStatus>(::TrackingStatus)

  /**
   * The index of current maneuver from the navigation route. May be used to
   * determine approaching maneuvers.
   */
  public val currentManeuverIndex: Int
    get() = coreTrackingStatus.currentManeuverIndex

  /**
   * Object-valued properties are wrapped on first read and kept for the life of this status. Enum,
   * Boolean, Int and list values are converted again on each read.
   */
  private var _destinationProgress: TrackingProgress? = null

  /**
   * The navigation progress for the current destination. This navigation progress provides details
   * about the distance, time, and geometry.
   */
  public val destinationProgress: TrackingProgress
    get() = _destinationProgress ?: TrackingProgress.Factory.convertToPublic(coreTrackingStatus.destinationProgress)!!.also {
      _destinationProgress = it
    }

  /**
   * The status of arrival at the next destination.
   *
   * see Enum [DestinationStatus]
   */
  public val destinationStatus: DestinationStatus
    get() = DestinationStatus.Factory.convertToPublic(coreTrackingStatus.destinationStatus)


  /**
   * displayLocation and locationOnRoute are cached separately. A null from the core makes the !!
   * throw and leaves the cache unset.
   */
  private var _displayLocation: Location? = null

  /**
   * The location to use for the display marker on the map.
   */
  public val displayLocation: Location
    get() = _displayLocation ?: Location.Factory.convertToPublic(coreTrackingStatus.displayLocation)!!.also { _displayLocation = it }

  /**
   * True if tracking is approaching final destination.
   */
  public val isApproachingFinalDestination: Boolean
    get() = coreTrackingStatus.approachingFinalDestination

  /**
   * True if calculating a route to the destination.
   */
  public val isCalculatingRoute: Boolean
    get() = coreTrackingStatus.isRouteCalculating

  /**
   * True if tracker is On Route
   */
  public val isOnRoute: Boolean
    get() = coreTrackingStatus.isOnRoute

  private var _locationOnRoute: Location? = null

  /**
   * The location adjusted onto the route geometry.
   */
  public val locationOnRoute: Location
    get() = _locationOnRoute ?: Location.Factory.convertToPublic(coreTrackingStatus.locationOnRoute)!!.also { _locationOnRoute = it }

  private var _maneuverProgress: TrackingProgress? = null

  /**
   * The navigation progress for the current maneuver. This navigation progress provides details
   * about the distance, time, and geometry.
   */
  public val maneuverProgress: TrackingProgress
    get() = _maneuverProgress ?: TrackingProgress.Factory.convertToPublic(coreTrackingStatus.maneuverProgress)!!.also {
      _maneuverProgress = it
    }

  /**
   * The number of remaining destinations.
   */
  public val remainingDestinationCount: Int
    get() = coreTrackingStatus.remainingDestinationCount

  private var _routeProgress: TrackingProgress? = null

  /**
   * The navigation progress for the route. This navigation progress provides details about the
   * distance, time, and geometry.
   */
  public val routeProgress: TrackingProgress
    get() = _routeProgress ?: TrackingProgress.Factory.convertToPublic(coreTrackingStatus.routeProgress)!!.also {
      _routeProgress = it
    }

  /**
   * This is held like the progress values, so repeated reads return the same RouteResult object.
   */
  private var _routeResult: RouteResult? = null

  /**
   * The route result of this tracking status.
   */
  public val routeResult: RouteResult
    get() = _routeResult ?: RouteResult.Factory.convertToPublic(coreTrackingStatus.routeResult)!!.also {
      _routeResult = it
    }

  /**
   * The stop indexes that may be visited going to the next destination.
   */
  public val stopIndexesAtNextDestination: List<Int>
    get() = coreTrackingStatus.stopIndexesAtNextDestination.convertToPublic()

}
