/*
 * Holds the helper-service endpoints a portal reports, decoded from portal JSON whose keys are
 * mapped onto the internal fields by their serial names. Each public getter reads the url of one
 * stored HelperServiceUrl, so callers see plain strings and never the wrapper objects. Decoding
 * goes through the companion's lenient parser, which returns null instead of throwing on bad
 * input, while toJson writes the object back out with the default Json settings.
 */
package com.sytenix.portal

import com.sytenix.io.JsonSerializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Every field has a default, so a key absent from the portal JSON decodes to null, or to an empty
 * list for the two list fields, rather than failing.
 */
@Serializable
public data class PortalHelperServices internal constructor(
    @SerialName(value = "analysis")
    internal val analysisServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "asyncClosestFacility")
    internal val asyncClosestFacilityServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "asyncLocationAllocation")
    internal val asyncLocationAllocationServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "asyncODCostMatrix")
    internal val asyncOdCostMatrixServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "asyncRoute")
    internal val asyncRouteServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "asyncServiceArea")
    internal val asyncServiceAreaServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "asyncVRP")
    internal val asyncVrpServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "closestFacility")
    internal val closestFacilityServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "defaultElevationLayers")
    internal val defaultElevationServices: List<ElevationServiceInfo> = emptyList(),
    @SerialName(value = "elevation")
    internal val elevationServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "elevationSync")
    internal val elevationSyncServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "geocode")
    internal val geocodeServiceUrls: List<HelperServiceUrl> = emptyList(),
    @SerialName(value = "geoenrichment")
    internal val geoenrichmentServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "geometry")
    internal val geometryServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "hydrology")
    internal val hydrologyServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "locationTracking")
    internal val locationTrackingServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "printTask")
    internal val printTaskUrl: HelperServiceUrl? = null,
    @SerialName(value = "route")
    internal val routeServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "serviceArea")
    internal val serviceAreaServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "syncVRP")
    internal val syncVrpServiceUrl: HelperServiceUrl? = null,
    @SerialName(value = "traffic")
    internal val trafficServiceUrl: HelperServiceUrl? = null
) : JsonSerializable {

    // Null when the portal sent no analysis entry; the same null-propagation through ?. applies to
    // every single-url getter below.
    public val analysis1: String?
        get() = analysisServiceUrl?.url

    public val asyncClosestFacility: String?
        get() = asyncClosestFacilityServiceUrl?.url

    public val asyncLocationAllocation: String?
        get() = asyncLocationAllocationServiceUrl?.url

    public val asyncOdCostMatrix: String?
        get() = asyncOdCostMatrixServiceUrl?.url

    public val asyncRoute: String?
        get() = asyncRouteServiceUrl?.url

    public val asyncServiceArea: String?
        get() = asyncServiceAreaServiceUrl?.url

    public val asyncVrp: String?
        get() = asyncVrpServiceUrl?.url

    public val closestFacility: String?
        get() = closestFacilityServiceUrl?.url

    public val elevation: String?
        get() = elevationServiceUrl?.url

    public val elevationSync: String?
        get() = elevationSyncServiceUrl?.url

    // Maps each entry to its url in order, so an absent geocode key gives an empty list rather
    // than null.
    public val geocode: List<String>
        get() = geocodeServiceUrls.map { it.url }

    public val geoenrichment: String?
        get() = geoenrichmentServiceUrl?.url

    public val geometry: String?
        get() = geometryServiceUrl?.url

    public val hydrology: String?
        get() = hydrologyServiceUrl?.url

    public val locationTracking: String?
        get() = locationTrackingServiceUrl?.url

    public val printTask: String?
        get() = printTaskUrl?.url

    public val route: String?
        get() = routeServiceUrl?.url

    public val serviceArea: String?
        get() = serviceAreaServiceUrl?.url

    public val syncVrp: String?
        get() = syncVrpServiceUrl?.url

    public val traffic: String?
        get() = trafficServiceUrl?.url

    // The default Json does not encode values equal to their defaults, so null services and empty
    // lists are left out of the output, and fromJsonOrNull restores them from the constructor
    // defaults.
    override fun toJson(): String {
        return Json.encodeToString(this)
    }

    public companion object {
        // Lenient parser so that portal responses with extra keys still decode
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * Returns null for malformed JSON or a value of the wrong type, because
         * kotlinx.serialization's SerializationException is a subclass of IllegalArgumentException
         * and is caught here; unknown keys are skipped by the parser.
         */
        public fun fromJsonOrNull(jsonString: String): PortalHelperServices? {
            return try {
                json.decodeFromString(serializer(), jsonString)
            } catch (e: IllegalArgumentException) {
                // The exception detail is dropped, so callers cannot tell a syntax error from a
                // type mismatch.
                null
            }
        }
    }
}
