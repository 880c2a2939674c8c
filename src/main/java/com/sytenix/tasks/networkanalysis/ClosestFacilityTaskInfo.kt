package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Provides information about a [ClosestFacilityTask].
 *
 * It contains the network analyst information about the service and the default values used
 * by [ClosestFacilityParameters].
 */

class ClosestFacilityTaskInfo internal constructor(internal val coreClosestFacilityTaskInfo: CoreClosestFacilityTaskInfo) {
  /** The list of network attribute names that contains values used when traversing the network. */
  val accumulateAttributeNames: List<String> get() = coreClosestFacilityTaskInfo.accumulateAttributeNames.convertToPublic()

  /**
   * Filled on the first read of costAttributes and returned on every later read, so the core map
   * is converted once and callers get the same map instance each time.
   */
  private var _costAttributes: Map<String, CostAttribute>? = null
  /**
   * A dictionary of the available network cost attributes that can be used to calculate costs when traversing the network.
   * Key is the name of the attribute and value is a [CostAttribute] object that provides more information about
   * the network attribute.
   */
  val costAttributes: Map<String, CostAttribute> get() = _costAttributes ?: coreClosestFacilityTaskInfo.costAttributes.convertToPublic<String, CostAttribute>().also { _costAttributes = it }

  /**
   * The default impedance cutoff.
   */
  val defaultImpedanceCutoff get() = coreClosestFacilityTaskInfo.defaultImpedanceCutoff

  /**
   * The default number of facilities to find.
   */
  val defaultTargetFacilityCount get() = coreClosestFacilityTaskInfo.defaultTargetFacilityCount

  /**
   * The name of the default travel mode.
   */
  val defaultTravelModeName: String get() = coreClosestFacilityTaskInfo.defaultTravelModeName

  /**
   * The unit system used for reporting distances in driving directions.
   */
  val directionsDistanceUnits get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsDistanceUnits)

  /**
   * The language used for generating driving directions. See [supportedLanguages]
   * for a list of supported languages.
   */
  val directionsLanguage: String get() = coreClosestFacilityTaskInfo.directionsLanguage

  /**
   * The supported directions languages.
   */
  val supportedLanguages: List<String> get() = coreClosestFacilityTaskInfo.supportedLanguages.convertToPublic()

  /**
   * The style of driving directions.
   */
  val directionsStyle get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsStyle)

  /**
   * The network directions support can be used to determine if a closest facility
   * service supports driving directions. Check this value prior to making requests that rely on driving directions capability.
   */
  val directionsSupport get() = NetworkDirectionsSupport.Factory.convertToPublic(coreClosestFacilityTaskInfo.directionsSupport)

  /**
   * The maximum distance that the service is allowed to locate facilities
   * from an input location.
   */
  val maxLocatingDistance get() = coreClosestFacilityTaskInfo.maxLocatingDistance

  /**
   * The network name.
   */
  val networkName: String get() = coreClosestFacilityTaskInfo.networkName

  /**
   * Cached like costAttributes: the first read converts the core spatial reference, and later
   * reads return that same SpatialReference.
   */
  private var _outputSpatialReference: SpatialReference? = null
  /**
   * The default spatial reference used for geometry returned from the results, such as route paths.
   */
  val outputSpatialReference get() = _outputSpatialReference ?: SpatialReference.Factory.convertToPublic(coreClosestFacilityTaskInfo.outputSpatialReference).also { _outputSpatialReference = it }

  /**
   * Holds the converted restriction attributes after the first read, so the core collection is not
   * converted again while this stays set.
   */
  private var _restrictionAttributes: Map<String, RestrictionAttribute>? = null
  /**
   * A dictionary of the available network restriction attributes that can be specified as inputs to
   * locate facilities from incidents.
   */
  val restrictionAttributes: Map<String, RestrictionAttribute> get() = _restrictionAttributes ?: coreClosestFacilityTaskInfo.restrictionAttributes.convertToPublic<String, RestrictionAttribute>().also { _restrictionAttributes = it }

  /**
   * The shape type of the resulting routes.
   */
  val routeShapeType get() = RouteShapeType.Factory.convertToPublic((coreClosestFacilityTaskInfo.routeShapeType))

  /**
   * A null start time is stored as null, which also means "not read yet". While the core has no
   * start time, every read asks the core again, and a found value is kept for later reads.
   */
  private var _startTime: Instant? = null
  /**
   * The start time used when querying traffic conditions, or `null` if there is none.
   */
  val startTime: Instant? get() = _startTime ?: coreClosestFacilityTaskInfo.startTime?.instant.also { _startTime = it }

  /**
   * The start time used when querying traffic conditions, whether at the start of a trip or at the end of a trip.
   */
  val startTimeUsage get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityTaskInfo.startTimeUsage)

  /**
   * The supported restriction usage parameter values.
   */
  val supportedRestrictionUsageParameterValues: List<String> get() = coreClosestFacilityTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

  /**
   * The direction to travel relative to the incident points when finding the closest facilities.
   * The facility can be the origin or destination.
   */
  val travelDirection get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityTaskInfo.travelDirection)

  /**
   * The [TravelMode] objects that are supported by the network dataset and used for determining how
   * the closest facilities are located.
   */
  val travelModes: List<TravelMode> get() = coreClosestFacilityTaskInfo.travelModes.convertToPublic()

  /**
   * Creates the public wrapper from a core object through the internal constructor. Properties
   * without a backing field call the core getter and convert again on every read, so their lists
   * and values are rebuilt each time.
   */
  internal object Factory :
    WrappingFactory<CoreClosestFacilityTaskInfo, ClosestFacilityTaskInfo>(::ClosestFacilityTaskInfo)
}
