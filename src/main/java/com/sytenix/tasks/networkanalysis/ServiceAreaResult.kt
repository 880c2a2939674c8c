package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreServiceAreaResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The result of solving a service area analysis.
 */
public class ServiceAreaResult internal constructor(
    internal val coreServiceAreaResult: CoreServiceAreaResult
) {
    /**
     * A collection of facilities used or unlocated as part of the service area analysis.
     */
    public val facilities: List<ServiceAreaFacility>
        get() = coreServiceAreaResult.facilities.convertToPublic()

    /**
     * The messages involved in calculating the service area, which may contain information or warnings about the analysis.
     */
    public val messages: List<String>
        get() = coreServiceAreaResult.messages.convertToPublic()

    /**
     * A collection of all the point barriers considered during the service area analysis.
     */
    public val pointBarriers: List<PointBarrier>
        get() = coreServiceAreaResult.pointBarriers.convertToPublic()

    /**
     * A collection of all the polygon barriers considered during the service area analysis.
     */
    public val polygonBarriers: List<PolygonBarrier>
        get() = coreServiceAreaResult.polygonBarriers.convertToPublic()

    /**
     * A collection of all the polyline barriers considered during the service area analysis.
     */
    public val polylineBarriers: List<PolylineBarrier>
        get() = coreServiceAreaResult.polylineBarriers.convertToPublic()

    /**
     * Returns a list of polygons produced from the service area for the facility at the given index.
     */
    public fun getResultPolygons(facilityIndex: Int): List<ServiceAreaPolygon> =
        coreServiceAreaResult.getResultPolygons(facilityIndex)
            .convertToPublic()

    /**
     * Returns a list of polylines produced from the service area for the facility at the given index.
     */
    public fun getResultPolylines(facilityIndex: Int): List<ServiceAreaPolyline> =
        coreServiceAreaResult.getResultPolylines(facilityIndex)
            .convertToPublic()

    /**
     * Instantiates a [ServiceAreaResult] object from an internal [CoreServiceAreaResult] object.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaResult, ServiceAreaResult>(::ServiceAreaResult)
}
