package com.sytenix.tasks.networkanalysis

import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreServiceAreaTaskInfo
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant

/**
 * Information about the specified service area task.
 */
public class ServiceAreaTaskInfo internal constructor(
    internal val coreServiceAreaTaskInfo: CoreServiceAreaTaskInfo
) {

    internal object Factory : WrappingFactory<CoreServiceAreaTaskInfo, ServiceAreaTaskInfo>(::ServiceAreaTaskInfo)

    /**
     * This list is not cached, unlike the two maps, so each read converts again from the core
     * info.
     */
    public val accumulateAttributeNames: List<String>
        get() = coreServiceAreaTaskInfo.accumulateAttributeNames.convertToPublic()

    /**
     * This is filled on the first read of costAttributes. Later reads return the same map, even if
     * the core info changes afterwards.
     */
    private lateinit var _costAttributes: MutableDictionaryImpl<String, CostAttribute>

    /**
     * A collection of cost attributes for service area task. It contains the
     * [CostAttribute.name] as keys and [CostAttribute] as values.
     */
    public val costAttributes: Map<String, CostAttribute>
        get() {
            /**
             * The isInitialized check lets the first read do the conversion. It is needed because
             * a lateinit property cannot be compared with null.
             */
            if (!::_costAttributes.isInitialized) {
                _costAttributes = coreServiceAreaTaskInfo.costAttributes.convertToPublic()
            }
            /**
             * The mutable dictionary is exposed only as a read-only Map.
             */
            return _costAttributes
        }

    /**
     * Default impedance cutoffs to be used to create service areas.
     */
    public val defaultImpedanceCutoffs: List<Double>
        get() = coreServiceAreaTaskInfo.defaultImpedanceCutoffs.convertToPublic()

    public val defaultTravelModeName: String
        get() = coreServiceAreaTaskInfo.defaultTravelModeName

    /**
     * The type of polygon geometry generated at the cutoffs, specified by the
     * *ServiceAreaPolygonCutoffGeometry* value.
     */
    public val geometryAtCutoff: ServiceAreaPolygonCutoffGeometry
        get() = ServiceAreaPolygonCutoffGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtCutoff)

    /**
     * Determines whether complex geometry (overlap between ranges forming the outer ring), simplified
     * ring geometry, or geometry without any overlap is to be generated. The type of overlap
     * geometry to be generated is specified based on the *ServiceAreaOverlapGeometry* value
     * assigned to this property.
     */
    public val geometryAtOverlap: ServiceAreaOverlapGeometry
        get() = ServiceAreaOverlapGeometry.Factory.convertToPublic(coreServiceAreaTaskInfo.geometryAtOverlap)

    public val maxLocatingDistance: Double
        get() = coreServiceAreaTaskInfo.maxLocatingDistance

    public val networkName: String
        get() = coreServiceAreaTaskInfo.networkName

    /**
     * A null spatial reference is not stored, so it is fetched again on each read until it is
     * non-null.
     */
    private var _outputSpatialReference: SpatialReference? = null

    /**
     * Spatial reference resulting for geometries on the result generated service area.
     */
    public val outputSpatialReference: SpatialReference?
        get() = _outputSpatialReference ?: run {
            // After the first non-null wrapper is stored, later reads return it without asking the
            // core info.
            SpatialReference.Factory.convertToPublic(coreServiceAreaTaskInfo.outputSpatialReference).also {
                _outputSpatialReference = it
            }
        }

    public val polygonBufferDistance: Double
        get() = coreServiceAreaTaskInfo.polygonBufferDistance

    /**
     * The level of details on service area polygon.
     */
    public val polygonDetail: ServiceAreaPolygonDetail
        get() = ServiceAreaPolygonDetail.Factory.convertToPublic(coreServiceAreaTaskInfo.polygonDetail)

    /**
     * This follows the same one-time conversion as costAttributes, and later reads share that map
     * instance.
     */
    private lateinit var _restrictionAttributes: MutableDictionaryImpl<String, RestrictionAttribute>

    /**
     * A collection of restriction attributes for service area task. It contains the
     * [RestrictionAttribute.name] as keys and [RestrictionAttribute] as values.
     */
    public val restrictionAttributes: Map<String, RestrictionAttribute>
        get() {
            if (!::_restrictionAttributes.isInitialized) {
                _restrictionAttributes = coreServiceAreaTaskInfo.restrictionAttributes.convertToPublic()
            }
            return _restrictionAttributes
        }

    public val returnPolygons: Boolean
        get() = coreServiceAreaTaskInfo.returnPolygons

    public val returnPolylines: Boolean
        get() = coreServiceAreaTaskInfo.returnPolylines

    /**
     * A null start time from the core info gives null and is not cached, so each read checks the
     * core value again.
     */
    private var _startTime: Instant? = null

    /**
     * It returns the instant at which travel begins on the network.
     */
    public val startTime: Instant?
        get() = _startTime ?: run {
            // instant is read only on a non-null core time, and the first resulting Instant
            // is kept for every later read.
            coreServiceAreaTaskInfo.startTime?.instant.also {
                _startTime = it
            }
        }

    /**
     * Like the other lists, this is converted again on every read.
     */
    public val supportedRestrictionUsageParameterValues: List<String>
        get() = coreServiceAreaTaskInfo.supportedRestrictionUsageParameterValues.convertToPublic()

    public val travelDirection: TravelDirection
        get() = TravelDirection.Factory.convertToPublic(coreServiceAreaTaskInfo.travelDirection)

    /**
     * Gets the travel modes supported by the service area task. Travel mode includes several
     * parameters that define the way that the travel will take place on the underlying street
     * network.
     */
    public val travelModes: List<TravelMode>
        get() = coreServiceAreaTaskInfo.travelModes.convertToPublic()

}
