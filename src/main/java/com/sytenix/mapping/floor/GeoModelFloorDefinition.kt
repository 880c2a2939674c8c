package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreGeoModelFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/** Defines representation of floor-aware layer that contains information about the corresponding
 * site, facility and level layer from a geo model.
 *
 * This is detected when the layer contains layer metadata,
 * [GeoModelFloorDefinition.facilityLayerDefinition],
 * [GeoModelFloorDefinition.levelLayerDefinition] and optionally
 * [GeoModelFloorDefinition.siteLayerDefinition].
 */
class GeoModelFloorDefinition(
    internal val coreGeoModelFloorDefinition: CoreGeoModelFloorDefinition
) : JsonSerializable by JsonSerializableImpl(coreGeoModelFloorDefinition) {

    /**
     * Each backing field is filled on first read of its property, or by the secondary constructor,
     * and the same instance is returned on every read after that.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _facilityLayerDefinition: FacilityLayerDefinition
    private lateinit var _levelLayerDefinition: LevelLayerDefinition
    /**
     * Nullable rather than lateinit because the site definition is optional, so null stands both
     * for "not yet read" and for "no site".
     */
    private var _siteLayerDefinition: SiteLayerDefinition? = null

    /**
     * Constructs an instance of [GeoModelFloorDefinition].
     *
     * @param facilityLayerDefinition The [FacilityLayerDefinition] for the layer.
     * @param levelLayerDefinition The [LevelLayerDefinition] for the layer.
     * @param siteLayerDefinition The [SiteLayerDefinition] that contains information about the
     * site metadata for the layer, if any. It is `null` if the site metadata is missing.
     */
    constructor(
        facilityLayerDefinition: FacilityLayerDefinition,
        levelLayerDefinition: LevelLayerDefinition,
        siteLayerDefinition: SiteLayerDefinition?
    ) : this(
        CoreGeoModelFloorDefinition(
            facilityLayerDefinition.coreFacilityLayerDefinition,
            levelLayerDefinition.coreLevelLayerDefinition,
            siteLayerDefinition?.coreSiteLayerDefinition
        )
    ) {
        // Keep the caller's wrappers so the getters return these same objects instead of wrapping
        // the core objects again.
        _facilityLayerDefinition = facilityLayerDefinition
        _levelLayerDefinition = levelLayerDefinition
        _siteLayerDefinition = siteLayerDefinition
    }

    /** Contains layer descriptions that define the structure and features of a facility.
     */
    val facilityLayerDefinition: FacilityLayerDefinition
        get() {
            // First read wraps the core facility definition; the !! assumes the core always has
            // one.
            if (!::_facilityLayerDefinition.isInitialized) {
                _facilityLayerDefinition = FacilityLayerDefinition.Factory.convertToPublic(
                    coreGeoModelFloorDefinition.facilityLayerDefinition
                )!!
            }
            return _facilityLayerDefinition
        }

    /** The [LevelLayerDefinition] that contains information about the level metadata for the related
     * [FeatureLayer].
     */
    val levelLayerDefinition: LevelLayerDefinition
        get() {
            // First read wraps the core level definition; the !! assumes the core always has one.
            if (!::_levelLayerDefinition.isInitialized) {
                _levelLayerDefinition = LevelLayerDefinition.Factory.convertToPublic(
                    coreGeoModelFloorDefinition.levelLayerDefinition
                )!!
            }
            return _levelLayerDefinition
        }

    /** The [SiteLayerDefinition] that contains information about the site metadata for the related
     * [FeatureLayer], if any. It is `null` if the site metadata is missing.
     */
    val siteLayerDefinition: SiteLayerDefinition?
        get() = _siteLayerDefinition ?: SiteLayerDefinition.Factory.convertToPublic(
            coreGeoModelFloorDefinition.siteLayerDefinition
        ).also { _siteLayerDefinition = it }

    /** Unstructured data that was not recognized from the JSON.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Converted from the core map on first read, then the same map is returned on later reads.
     */
    internal val unknownJson: Map<String, Any?>
        get() {
            if (!::_unknownJson.isInitialized) {
                _unknownJson = coreGeoModelFloorDefinition.unknownJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unknownJson
        }

    /** Unstructured data that was not supported from the JSON.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    /**
     * Converted from the core map on first read, then the same map is returned on later reads.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (!::_unsupportedJson.isInitialized) {
                _unsupportedJson = coreGeoModelFloorDefinition.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    companion object {
        /**
         * Creates a GeoModelFloorDefinition instance from the JSON representation of a floor definition,
         * if valid, otherwise returns null.
         */
        fun fromJsonOrNull(json: String): GeoModelFloorDefinition? = try {
            // Any Throwable from parsing or wrapping, errors included, yields null instead of
            // propagating.
            Factory.convertToPublic(CoreGeoModelFloorDefinition.fromJSON(json))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Wraps an existing core object through the primary constructor; convertToPublic uses it.
     */
    internal object Factory : WrappingFactory<CoreGeoModelFloorDefinition, GeoModelFloorDefinition>(
        ::GeoModelFloorDefinition
    )
}
