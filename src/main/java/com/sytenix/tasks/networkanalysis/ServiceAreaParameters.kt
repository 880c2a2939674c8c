/*
 * Holds the settings for a service area solve as a thin Kotlin wrapper over a native parameters
 * object, and every setter and getter reads or writes that object. Facilities and the three
 * barrier kinds come either from a feature table filtered by query parameters or from an in-memory
 * iterable packed into a typed native vector. A few getters keep the public object they built, and
 * the matching setters overwrite that cache along with the native field so the two agree.
 * Enum-like values and primitives are not cached and are read from the native object on each call.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.QueryParameters
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreServiceAreaParameters
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * Parameters used to solve for service areas.
 */
public class ServiceAreaParameters {

    /**
     * Wraps an existing native object rather than creating one; all state lives in that object,
     * apart from the cached wrappers below.
     */
    public constructor(coreServiceAreaParameters: CoreServiceAreaParameters) {
        this.coreServiceAreaParameters = coreServiceAreaParameters
    }

    /**
     * Internal so that other code in the module can reach the native object, as the core element
     * extension does.
     */
    internal val coreServiceAreaParameters: CoreServiceAreaParameters

    // Public wrappers, created on first access and kept afterwards.
    private lateinit var _accumulateAttributeNames: MutableListImpl<String>
    private lateinit var _defaultImpedanceCutoffs: MutableListImpl<Double>
    /**
     * These three caches are nullable, so null means either "not read yet" or "native value is
     * null"; in the second case each getter call reads the native side again.
     */
    private var _outputSpatialReference: SpatialReference? = null
    private var _startTime: Instant? = null
    private var _travelMode: TravelMode? = null

    /**
     * The four clear methods only forward to the native object; no cached field here refers to
     * facilities or barriers, so nothing local needs resetting.
     */
    public fun clearFacilities() {
        coreServiceAreaParameters.clearFacilities()
    }

    public fun clearPointBarriers() {
        coreServiceAreaParameters.clearPointBarriers()
    }

    public fun clearPolygonBarriers() {
        coreServiceAreaParameters.clearPolygonBarriers()
    }

    public fun clearPolylineBarriers() {
        coreServiceAreaParameters.clearPolylineBarriers()
    }

    /**
     * Clones the native object and wraps the result through Factory; the !! throws
     * NullPointerException if the factory returns null.
     */
    public fun clone(): ServiceAreaParameters =
        Factory.convertToPublic(coreServiceAreaParameters.clone())!!

    /**
     * Reads the where clause stored under a source name; setSearchWhereClause writes the value
     * this returns.
     */
    public fun getSearchWhereClause(sourceName: String): String =
        coreServiceAreaParameters.getSearchWhereClause(sourceName)

    /**
     * Table form: passes the table and query parameters down so the native side chooses the
     * facilities, whereas the Iterable overload below packs objects the caller already has.
     */
    public fun setFacilities(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreServiceAreaParameters.setFacilitiesWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters,
        )
    }

    /**
     * Copies the iterable into a native vector tagged SERVICEAREAFACILITY; each barrier setter
     * passes the tag for its own element type in the same way.
     */
    public fun setFacilities(facilities: Iterable<ServiceAreaFacility>) {
        coreServiceAreaParameters.setFacilities(
            facilities.createCoreVector(CoreElementType.SERVICEAREAFACILITY),
        )
    }

    /**
     * Point, polygon and polyline barriers follow the same two overloads as facilities: a table
     * plus a query, or an iterable packed with its own element tag.
     */
    public fun setPointBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreServiceAreaParameters.setPointBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters,
        )
    }

    public fun setPointBarriers(pointBarriers: Iterable<PointBarrier>) {
        coreServiceAreaParameters.setPointBarriers(
            pointBarriers.createCoreVector(CoreElementType.POINTBARRIER),
        )
    }

    public fun setPolygonBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreServiceAreaParameters.setPolygonBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters,
        )
    }

    public fun setPolygonBarriers(polygonBarriers: Iterable<PolygonBarrier>) {
        coreServiceAreaParameters.setPolygonBarriers(
            polygonBarriers.createCoreVector(CoreElementType.POLYGONBARRIER),
        )
    }

    public fun setPolylineBarriers(featureTable: ArcGISFeatureTable, queryParameters: QueryParameters) {
        coreServiceAreaParameters.setPolylineBarriersWithFeatureTable(
            featureTable.coreArcGISFeatureTable,
            queryParameters.coreQueryParameters,
        )
    }

    public fun setPolylineBarriers(lineBarriers: Iterable<PolylineBarrier>) {
        coreServiceAreaParameters.setPolylineBarriers(
            lineBarriers.createCoreVector(CoreElementType.POLYLINEBARRIER),
        )
    }

    public fun setSearchWhereClause(sourceName: String, searchWhereClause: String) {
        coreServiceAreaParameters.setSearchWhereClause(
            sourceName,
            searchWhereClause,
        )
    }
    public fun getAccumulateAttributeNames(): List<String> {
        // isInitialized separates "never built" from "built"; once built, the same list object is
        // returned on every later call, and no setter in this class replaces it.
        if (::_accumulateAttributeNames.isInitialized) return _accumulateAttributeNames
        // convertToPublic turns the native collection into the public list type that is then
        // cached.
        _accumulateAttributeNames = coreServiceAreaParameters.getAccumulateAttributeNames()
            .convertToPublic()
        return _accumulateAttributeNames
    }

    public fun getDefaultImpedanceCutoffs(): List<Double> {
        if (::_defaultImpedanceCutoffs.isInitialized) return _defaultImpedanceCutoffs
        // Same lazy pattern as the attribute names, applied to the default cutoff values.
        _defaultImpedanceCutoffs = coreServiceAreaParameters.getDefaultImpedanceCutoffs()
            .convertToPublic()
        return _defaultImpedanceCutoffs
    }

    /**
     * Not cached: each call converts the current native value, and that Factory throws
     * IllegalArgumentException for any value other than RINGS or DISKS.
     */
    public fun getGeometryAtCutoff(): ServiceAreaPolygonCutoffGeometry =
        ServiceAreaPolygonCutoffGeometry.Factory
            .convertToPublic(coreServiceAreaParameters.geometryAtCutoff)

    public fun getGeometryAtOverlap(): ServiceAreaOverlapGeometry =
        ServiceAreaOverlapGeometry.Factory
            .convertToPublic(coreServiceAreaParameters.geometryAtOverlap)

    public fun getOutputSpatialReference(): SpatialReference? {
        // Returns the cache only when it is non-null; otherwise it reads and wraps the native
        // reference, which may give null.
        _outputSpatialReference?.let { return it }
        _outputSpatialReference = SpatialReference.Factory
            .convertToPublic(coreServiceAreaParameters.outputSpatialReference)
        return _outputSpatialReference
    }

    public fun getPolygonBufferDistance(): Double =
        coreServiceAreaParameters.polygonBufferDistance

    public fun getPolygonDetail(): ServiceAreaPolygonDetail =
        ServiceAreaPolygonDetail.Factory
            .convertToPublic(coreServiceAreaParameters.polygonDetail)

    public fun getReturnPointBarriers(): Boolean =
        coreServiceAreaParameters.getReturnPointBarriers()

    public fun getReturnPolygonBarriers(): Boolean =
        coreServiceAreaParameters.getReturnPolygonBarriers()

    public fun getReturnPolygons(): Boolean =
        coreServiceAreaParameters.getReturnPolygons()

    public fun getReturnPolylineBarriers(): Boolean =
        coreServiceAreaParameters.getReturnPolylineBarriers()

    public fun getReturnPolylines(): Boolean =
        coreServiceAreaParameters.getReturnPolylines()

    /**
     * The native date-time becomes an Instant through the instant extension; a null native start
     * time stays null.
     */
    public fun getStartTime(): Instant? {
        _startTime?.let { return it }
        _startTime = coreServiceAreaParameters.startTime
            ?.instant
        return _startTime
    }

    public fun getTravelDirection(): TravelDirection =
        TravelDirection.Factory
            .convertToPublic(coreServiceAreaParameters.travelDirection)

    public fun getTravelMode(): TravelMode? {
        _travelMode?.let { return it }
        _travelMode = TravelMode.Factory
            .convertToPublic(coreServiceAreaParameters.travelMode)
        return _travelMode
    }

    public fun setGeometryAtCutoff(value: ServiceAreaPolygonCutoffGeometry) {
        coreServiceAreaParameters.geometryAtCutoff = value.coreServiceAreaPolygonCutoffGeometry
    }

    public fun setGeometryAtOverlap(value: ServiceAreaOverlapGeometry) {
        coreServiceAreaParameters.geometryAtOverlap = value.coreServiceAreaOverlapGeometry
    }

    /**
     * Sets the cache and then the native field, so the next getter returns this same object
     * without wrapping it again; null clears both.
     */
    public fun setOutputSpatialReference(value: SpatialReference?) {
        _outputSpatialReference = value
        coreServiceAreaParameters.outputSpatialReference = value?.coreSpatialReference
    }

    public fun setPolygonBufferDistance(value: Double) {
        coreServiceAreaParameters.polygonBufferDistance = value
    }

    public fun setPolygonDetail(value: ServiceAreaPolygonDetail) {
        coreServiceAreaParameters.polygonDetail = value.coreServiceAreaPolygonDetail
    }

    public fun setReturnPointBarriers(value: Boolean) {
        coreServiceAreaParameters.setReturnPointBarriers(value)
    }

    public fun setReturnPolygonBarriers(value: Boolean) {
        coreServiceAreaParameters.setReturnPolygonBarriers(value)
    }

    public fun setReturnPolygons(value: Boolean) {
        coreServiceAreaParameters.setReturnPolygons(value)
    }

    public fun setReturnPolylineBarriers(value: Boolean) {
        coreServiceAreaParameters.setReturnPolylineBarriers(value)
    }

    public fun setReturnPolylines(value: Boolean) {
        coreServiceAreaParameters.setReturnPolylines(value)
    }

    public fun setStartTime(value: Instant?) {
        // Keeps the caller's Instant so getStartTime returns it as given, while the native side
        // stores the coreDateTime conversion.
        _startTime = value
        coreServiceAreaParameters.startTime = value?.coreDateTime
    }

    public fun setTravelDirection(value: TravelDirection) {
        coreServiceAreaParameters.travelDirection = value.coreTravelDirection
    }

    public fun setTravelMode(value: TravelMode?) {
        // Same cache-and-forward order as setOutputSpatialReference.
        _travelMode = value
        coreServiceAreaParameters.travelMode = value?.coreTravelMode
    }

    /**
     * Builds wrappers from native objects through the public constructor; clone depends on it.
     */
    internal object Factory : WrappingFactory<CoreServiceAreaParameters, ServiceAreaParameters>(::ServiceAreaParameters)
}
