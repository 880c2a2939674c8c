package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreFacilityLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * Describes the configuration of a facility layer in terms of values of field and layer Ids.
 */
public class FacilityLayerDefinition public constructor(
    internal val coreFacilityLayerDefinition: CoreFacilityLayerDefinition
) : JsonSerializable by JsonSerializableImpl(coreFacilityLayerDefinition) {

    /**
     * Creates a FacilityLayerDefinition.
     *
     * @param layerId the layer Id.
     * @param facilityIdField the field id.
     * @param nameField the field name for the facility name.
     * @param siteIdField the field for Site Id.
     */
    public constructor(
        layerId: String,
        facilityIdField: String,
        nameField: String,
        siteIdField: String
    ): this(
        CoreFacilityLayerDefinition(
            layerId,
            facilityIdField,
            nameField,
            siteIdField
        )
    )

    /**
     * The field name for Facility Id.
     */
    public val facilityIdField: String
        get() = coreFacilityLayerDefinition.facilityIdField

    /**
     * The layer Id.
     */
    public val layerId: String
        get() = coreFacilityLayerDefinition.layerId

    /**
     * The field name for the Facility Name.
     */
    public val nameField: String
        get() = coreFacilityLayerDefinition.nameField

    /**
     * The field name for Site Id.
     */
    public val siteIdField: String
        get() = coreFacilityLayerDefinition.siteIdField

    /**
     * Filled on the first read of unknownJson and reused after that.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Contains unknown json. These are json properties that aren't supported in the current version of the SDK.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()"),
        level = DeprecationLevel.WARNING
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // After the first read, every call returns the same converted map. Later changes to
            // the core unknownJSON are not reflected.
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            // The core map is converted once here. JSON null entries go through
            // JsonNullElementConverter.
            _unknownJson = coreFacilityLayerDefinition.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * Contains unsupported json. These are json properties that are no longer supported in the current version of the SDK.
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()"),
        level = DeprecationLevel.WARNING
    )
    /**
     * Same one-time caching as unknownJson, backed by _unsupportedJson.
     */
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            _unsupportedJson = coreFacilityLayerDefinition.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    public companion object {

        /**
         * Creates a facility layer definition from a json object, or null if it cannot be created.
         */
        public fun fromJsonOrNull(json: String): FacilityLayerDefinition? {
            // Any exception from parsing or wrapping is swallowed, so malformed JSON gives null
            // rather than throwing.
            return runCatching {
                Factory.convertToPublic(CoreFacilityLayerDefinition.fromJSON(json))
            }.getOrNull()
        }
    }

    internal object Factory :
        WrappingFactory<CoreFacilityLayerDefinition, FacilityLayerDefinition>(::FacilityLayerDefinition)
}
