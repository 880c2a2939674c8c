package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreClosestFacilityResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This is a read-only wrapper over the core result. None of its list properties is cached, so
 * every access converts the core list again, and repeated reads inside a loop repeat that work.
 */
public class ClosestFacilityResult internal constructor(
  internal val coreClosestFacilityResult: CoreClosestFacilityResult
) {

  /**
   * Text representing the directionsLanguage. This indicates the language used for the directions in the route.
   */
  public val directionsLanguage: String
    get() = coreClosestFacilityResult.directionsLanguage

  /**
   * The list of Facility added with the facility parameter of the task. Attached with the facility parameter.
   */
  public val facilities: List<Facility>
    get() = coreClosestFacilityResult.facilities.convertToPublic()

  /**
   * The list of Incidents added with the incidents parameter of the task. Attached with the incidents parameter.
   */
  public val incidents: List<Incident> get() = coreClosestFacilityResult.incidents.convertToPublic()

  /**
   * Informative, warning, and error messages produced by the analysis.
   */
  public val messages: List<String> get() = coreClosestFacilityResult.messages.convertToPublic()

  /**
   * PointBarriers specified for this result. Attached with the pointbarrier parameter.
   */
  public val pointBarriers: List<PointBarrier> get() = coreClosestFacilityResult.pointBarriers.convertToPublic()

  /**
   * PolygonBarriers specified in the result. Attached with the polygonbarrier parameter.
   */
  public val polygonBarriers: List<PolygonBarrier> get() = coreClosestFacilityResult.polygonBarriers.convertToPublic()

  /**
   * PolylineBarriers specified in the result. Attached with the polylinebarrier parameter.
   */
  public val polylineBarriers: List<PolylineBarrier>
    get() = coreClosestFacilityResult.polylineBarriers.convertToPublic()

  /**
   * Computed costs for the ClosestFacilityResult for the facility specified by the facility index.
   *
   * @param attributeName the cost attribute to return
   * @param facilityIndex can have the value from zero to the total number of facilities added in the task
   * @return the costs of the facility for the given attribute
   */
  public fun getFacilityCosts(attributeName: String, facilityIndex: Int): List<Double> {
    // The attribute name and index are passed to the core without any check here. facilityIndex
    // counts from zero in the order of facilities.
    return coreClosestFacilityResult.getFacilityCosts(attributeName, facilityIndex).convertToPublic()
  }

  /**
   * Gets the list of facility indexes in ranked order for the given incident.
   *
   * @param incidentIndex can have the value from zero to the total number of incidents added in the task
   * @return the ranked facility indexes for the incident
   */
  public fun getRankedFacilityIndexes(incidentIndex: Int): List<Int> {
    // The returned values are facility indexes, so they can be passed as facilityIndex to getRoute
    // and getFacilityCosts.
    return coreClosestFacilityResult.getRankedFacilityIndexes(incidentIndex).convertToPublic()
  }

  /**
   * Network analysis route result. This method gives the route between the given facility and incident.
   *
   * @param facilityIndex value in the range of 0 and the number of facilities - 1. Facility index of the facility which has the route with respect to this incident
   * @param incidentIndex value in the range of 0 and the number of incidents - 1. Incident index of the closest facility route.
   */

  public fun getRoute(facilityIndex: Int, incidentIndex: Int): ClosestFacilityRoute? {
    // The route is nullable. A null comes back when the core gives no route for this facility and
    // incident pair.
    return ClosestFacilityRoute.Factory.convertToPublic(coreClosestFacilityResult.getRoute(facilityIndex, incidentIndex))
  }

  /**
   * This wraps a core result in the public type through the internal constructor.
   */
  internal object Factory : WrappingFactory<CoreClosestFacilityResult, ClosestFacilityResult>(
    ::ClosestFacilityResult
  )
}
