package com.sytenix.geotriggers

import com.sytenix.arcade.ArcadeExpression
import com.sytenix.internal.jni.CoreLocationGeotriggerFeed
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.location.LocationDataSource

/**
 * A geotrigger feed that provides location updates from a [LocationDataSource].
 */
public class LocationGeotriggerFeed(internal val coreLocationGeotriggerFeed: CoreLocationGeotriggerFeed) : GeotriggerFeed(coreLocationGeotriggerFeed) {
  /**
   * An Arcade expression used to filter location updates returned from the location data source.
   */
  public var filter: ArcadeExpression? = null
    get() {
      // Only a non-null value is cached. While the filter is null, every read asks the core object
      // again.
      field?.let { return it }
      val value = ArcadeExpression.Factory.convertToPublic(coreLocationGeotriggerFeed.filter)
      field = value
      return value
    }
    set(value) {
      field = value
      // Both the cached wrapper and the core object are updated, so later reads and the core feed
      // agree.
      coreLocationGeotriggerFeed.filter = value?.coreArcadeExpression
    }

  private var _locationDataSource: LocationDataSource? = null

  /**
   * The location data source for the [LocationGeotriggerFeed].
   */
  public var locationDataSource: LocationDataSource?
    get() {
      // As with the filter, a null source is not cached, so each read retries the core object
      // until it returns a value.
      _locationDataSource?.let { return it }
      val value = LocationDataSource.Factory.convertToPublic(coreLocationGeotriggerFeed.locationDataSource)
      _locationDataSource = value
      return value
    }
    set(value) {
      _locationDataSource = value
      coreLocationGeotriggerFeed.locationDataSource = value?.coreLocationDataSource
    }

  /**
   * Creates a LocationGeotriggerFeed, optionally with a location data source.
   */
  public constructor(locationDataSource: LocationDataSource? = null) : this(if (locationDataSource != null) CoreLocationGeotriggerFeed(locationDataSource.coreLocationDataSource) else CoreLocationGeotriggerFeed()) {
    // When null, the core feed is built with its no-argument constructor, and the getter then
    // reads whatever source the core object reports.
    _locationDataSource = locationDataSource
  }

  internal object Factory: WrappingFactory<CoreLocationGeotriggerFeed, LocationGeotriggerFeed>(::LocationGeotriggerFeed)
}
