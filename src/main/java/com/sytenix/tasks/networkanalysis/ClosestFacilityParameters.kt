package com.sytenix.tasks.networkanalysis

import com.sytenix.UnitSystem
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreClosestFacilityParameters
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * The input parameters that determine the network path analysis settings for a closest facility task.
 */
public class ClosestFacilityParameters internal constructor(
  internal val coreClosestFacilityParameters: CoreClosestFacilityParameters
) {

  /**
   * These backing fields cache the public wrappers for properties whose getters convert a core
   * value. Each is filled on first read or on set, and every matching setter also writes the core,
   * so the two agree.
   */
  private var _travelMode: TravelMode? = null
  private var _startTime: Instant? = null
  /**
   * This is held as the mutable wrapper type but exposed as a read-only List. Once filled, later
   * reads return this same instance instead of converting the core list again.
   */
  private var _accumulateAttributeNames: MutableListImpl<String>? = null
  private var _outputSpatialReference: SpatialReference? = null

  /**
   * The list of impedance attributes to accumulate during analysis.
   * Estimated values will be returned for these attributes based on the analysis performed.
   */
  public val accumulateAttributeNames: List<String>
    get() = _accumulateAttributeNames
      ?: coreClosestFacilityParameters.accumulateAttributeNames.convertToPublic<String>()
        .also { _accumulateAttributeNames = it }

  /**
   * The impedance value at and beyond which traversal of the network stops.
   * Since impedance can be distance with any type of units or time, the value is in generic units.
   */
  public var defaultImpedanceCutoff: Double
    get() = coreClosestFacilityParameters.defaultImpedanceCutoff
    set(value) {
      // Value-typed properties like this one are not cached. They read and write the core object
      // directly, so no wrapper-side state needs keeping in step.
      coreClosestFacilityParameters.defaultImpedanceCutoff = value
    }

  /**
   * The number of facilities desired when executing a closest facility analysis.
   */
  public var defaultTargetFacilityCount: Int
    get() = coreClosestFacilityParameters.defaultTargetFacilityCount
    set(value) {
      coreClosestFacilityParameters.defaultTargetFacilityCount = value
    }

  /**
   * The distance unit to use when reporting net cost in directions.
   */
  public var directionsDistanceUnits: UnitSystem
    get() = UnitSystem.Factory.convertToPublic(coreClosestFacilityParameters.directionsDistanceUnits)
    set(value) {
      // The getter converts the core enum back on every read, so only the core field holds state.
      // The same holds for the other enum properties.
      coreClosestFacilityParameters.directionsDistanceUnits = value.coreUnitSystem
    }

  /**
   * The language code (locale) to use when generating directions for the route.
   */
  public var directionsLanguage: String
    get() = coreClosestFacilityParameters.directionsLanguage
    set(value) {
      coreClosestFacilityParameters.directionsLanguage = value
    }

  /**
   * The directions style, the format of the returned directions.
   */
  public var directionsStyle: DirectionsStyle
    get() = DirectionsStyle.Factory.convertToPublic(coreClosestFacilityParameters.directionsStyle)
    set(value) {
      coreClosestFacilityParameters.directionsStyle = value.coreDirectionsStyle
    }

  /**
   * The spatial reference of the output geometries, such as facilities, incidents, polygons, and polylines.
   */
  public var outputSpatialReference: SpatialReference?
    get() = _outputSpatialReference
      ?: SpatialReference.Factory.convertToPublic(coreClosestFacilityParameters.outputSpatialReference)
        .also { _outputSpatialReference = it }

    set(value) {
      // The cache is written before the core. If the value is null, both are cleared, and the next
      // read falls back to converting the core's current value.
      _outputSpatialReference = value
      coreClosestFacilityParameters.outputSpatialReference = value?.coreSpatialReference
    }

  /**
   * Specifies whether or not directions are included in the result.
   */
  public var returnDirections: Boolean
    get() = coreClosestFacilityParameters.returnDirections
    set(value) {
      coreClosestFacilityParameters.returnDirections = value
    }

  /**
   * Specifies whether or not [ClosestFacilityResult.pointBarriers] is included in the result.
   */
  public var returnPointBarriers: Boolean
    get() = coreClosestFacilityParameters.returnPointBarriers
    set(value) {
      coreClosestFacilityParameters.returnPointBarriers = value
    }

  /**
   * Specifies whether or not [ClosestFacilityResult.polygonBarriers] is included in the result.
   */
  public var returnPolygonBarriers: Boolean
    get() = coreClosestFacilityParameters.returnPolygonBarriers
    set(value) {
      coreClosestFacilityParameters.returnPolygonBarriers = value
    }

  /**
   * Specifies whether or not [ClosestFacilityResult.polylineBarriers] is included in the result.
   */
  public var returnPolylineBarriers: Boolean
    get() = coreClosestFacilityParameters.returnPolylineBarriers
    set(value) {
      coreClosestFacilityParameters.returnPolylineBarriers = value
    }

  /**
   * Specifies whether or not routes are included in the result.
   */
  public var returnRoutes: Boolean
    get() = coreClosestFacilityParameters.returnRoutes
    set(value) {
      coreClosestFacilityParameters.returnRoutes = value
    }

  /**
   * The shape type of the route geometry in the output.
   */
  public var routeShapeType: RouteShapeType
    get() = RouteShapeType.Factory.convertToPublic(coreClosestFacilityParameters.routeShapeType)
    set(value) {
      coreClosestFacilityParameters.routeShapeType = value.coreRouteShapeType
    }

  /**
   * Either the beginning or ending time of the analysis.
   * Whether this is the beginning or the end depends on the start time usage.
   */
  public var startTime: Instant?
    get() = _startTime
      ?: coreClosestFacilityParameters.startTime?.instant
        .also { _startTime = it }
    set(value) {
      // A null is never remembered as a value. The getter's elvis treats a null cache as unfilled,
      // so every read after a null start time asks the core again.
      _startTime = value
      coreClosestFacilityParameters.startTime = value?.coreDateTime
    }

  /**
   * Specifies whether the given start time is the route's start or end time.
   */
  public var startTimeUsage: StartTimeUsage
    get() = StartTimeUsage.Factory.convertToPublic(coreClosestFacilityParameters.startTimeUsage)
    set(value) {
      coreClosestFacilityParameters.startTimeUsage = value.coreStartTimeUsage
    }

  /**
   * Specifies the direction in which you want to evaluate the cost between facilities and incidents.
   */
  public var travelDirection: TravelDirection
    get() = TravelDirection.Factory.convertToPublic(coreClosestFacilityParameters.travelDirection)
    set(value) {
      coreClosestFacilityParameters.travelDirection = value.coreTravelDirection
    }

  /**
   * The travel mode used during the analysis. A travel mode dictates the types of restrictions and preferences the analysis uses.
   */
  public var travelMode: TravelMode?
    get() = _travelMode
      ?: TravelMode.Factory.convertToPublic(coreClosestFacilityParameters.travelMode)
        .also { _travelMode = it }
    set(value) {
      // This follows the same cache-then-core order as outputSpatialReference and startTime. Reads
      // return the cached TravelMode instance, not a fresh conversion.
      _travelMode = value
      coreClosestFacilityParameters.travelMode = value?.coreTravelMode
    }

  /**
   * This turns a core parameters object into a public wrapper through the internal constructor,
   * and clone() depends on it.
   */
  internal object Factory : WrappingFactory<CoreClosestFacilityParameters, ClosestFacilityParameters>(
    ::ClosestFacilityParameters
  )

  /**
   * Clears the list of existing facilities.
   */
  public fun clearFacilities() {
    /**
     * Only the core list is cleared. Facilities, incidents and barriers have no wrapper-side
     * cache, so nothing else needs resetting in this or the other clear methods.
     */
    coreClosestFacilityParameters.clearFacilities()
  }

  /**
   * Clears the list of existing incidents.
   */
  public fun clearIncidents() {
    coreClosestFacilityParameters.clearIncidents()
  }

  /**
   * Clears the existing point barriers.
   */
  public fun clearPointBarriers() {
    coreClosestFacilityParameters.clearPointBarriers()
  }

  /**
   * Clears the existing polygon barriers.
   */
  public fun clearPolygonBarriers() {
    coreClosestFacilityParameters.clearPolygonBarriers()
  }

  /**
   * Clears the existing polyline barriers.
   */
  public fun clearPolylineBarriers() {
    coreClosestFacilityParameters.clearPolylineBarriers()
  }

  /**
   * Returns a new object that is a clone of this object.
   */
  public fun clone(): ClosestFacilityParameters {
    // The !! asserts that the core always yields a clone, so a null result throws
    // NullPointerException here. The new wrapper starts with empty caches and reads every value
    // from the cloned core object.
    return Factory.convertToPublic(coreClosestFacilityParameters.clone())!!
  }

  /**
   * Returns the search where clause (filters) that are set for the given source.
   *
   * @param sourceName of the source for the facilities, incidents, and the barriers
   */
  public fun getSearchWhereClause(sourceName: String): String {
    return coreClosestFacilityParameters.getSearchWhereClause(sourceName)
  }

  /**
   * Populates the list of facilities from the specified [featureTable].
   *
   * @param featureTable source containing the facilities
   * @param queryParameters with query parameters for selected features in featureTable
   */
  public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
    // The table and query are handed over as their core objects. The three other table-based
    // overloads follow the same pattern for their own input kind.
    coreClosestFacilityParameters.setFacilitiesWithFeatureTable(
      featureTable.coreArcGISFeatureTable,
      queryParameters.coreQueryParameters
    )
  }

  /**
   * Facility input list.
   */
  public fun setFacilities(facilities: Iterable<@JvmSuppressWildcards Facility>) {
    // The element type tag must match the item type, FACILITY for Facility, so that the core
    // vector is built for the right kind. @JvmSuppressWildcards lets Java callers pass
    // Iterable<Facility> without a wildcard.
    coreClosestFacilityParameters.setFacilities(facilities.createCoreVector(CoreElementType.FACILITY))
  }

  /**
   * Populates the list of incidents from the specified [featureTable].
   * @param featureTable source containing the incidents
   * @param queryParameters with query parameters for selected features in featureTable
   */
  public fun setIncidents(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
    coreClosestFacilityParameters.setIncidentsWithFeatureTable(
      featureTable.coreArcGISFeatureTable,
      queryParameters.coreQueryParameters
    )
  }

  /**
   * Incident input list.
   */
  public fun setIncidents(incidents: Iterable<@JvmSuppressWildcards Incident>) {
    // The INCIDENT tag pairs with Incident. A tag copied from a neighbouring overload would
    // describe the wrong element type.
    coreClosestFacilityParameters.setIncidents(incidents.createCoreVector(CoreElementType.INCIDENT))
  }

  /**
   * Populates the point barriers from the specified [featureTable].
   * @param featureTable source containing the point barriers
   * @param queryParameters with query parameters for selected features in featureTable
   */
  public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
    coreClosestFacilityParameters.setPointBarriersWithFeatureTable(
      featureTable.coreArcGISFeatureTable,
      queryParameters.coreQueryParameters
    )
  }

  /**
   * Point barrier input list.
   */
  public fun setPointBarriers(pointBarriers: Iterable<@JvmSuppressWildcards PointBarrier>) {
    // The POINTBARRIER tag pairs with PointBarrier.
    coreClosestFacilityParameters.setPointBarriers(pointBarriers.createCoreVector(CoreElementType.POINTBARRIER))
  }

  /**
   * Populates the polygon barriers from the specified [featureTable].
   * @param featureTable source containing the polygon barriers
   * @param queryParameters with query parameters for selected features in featureTable
   */
  public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
    coreClosestFacilityParameters.setPolygonBarriersWithFeatureTable(
      featureTable.coreArcGISFeatureTable,
      queryParameters.coreQueryParameters
    )
  }

  /**
   * Polygon barrier input list.
   */
  public fun setPolygonBarriers(polygonBarriers: Iterable<@JvmSuppressWildcards PolygonBarrier>) {
    // The POLYGONBARRIER tag pairs with PolygonBarrier.
    coreClosestFacilityParameters.setPolygonBarriers(polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER))
  }

  /**
   * Populates the polyline barriers from the specified [featureTable].
   * @param featureTable source containing the polyline barriers
   * @param queryParameters with query parameters for selected features in featureTable
   */
  public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
    coreClosestFacilityParameters.setPolylineBarriersWithFeatureTable(
      featureTable.coreArcGISFeatureTable,
      queryParameters.coreQueryParameters
    )
  }

  /**
   * Polyline barrier input list.
   */
  public fun setPolylineBarriers(lineBarriers: Iterable<@JvmSuppressWildcards PolylineBarrier>) {
    // The POLYLINEBARRIER tag pairs with PolylineBarrier, even though the parameter is named
    // lineBarriers.
    coreClosestFacilityParameters.setPolylineBarriers(lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER))
  }

  /**
   * Sets the search where clause (filters) for the given source.
   *
   * @param sourceName of the source for the facilities, incidents, and the barriers
   * @param searchWhereClause the where clause to apply to the source
   */
  public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
    coreClosestFacilityParameters.setSearchWhereClause(sourceName, searchWhereClause)
  }
}
