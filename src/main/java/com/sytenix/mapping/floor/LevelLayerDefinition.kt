package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLevelLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * A `LevelLayerDefinition` holds the ID of a level layer and the names of the fields
 * that are used to extract and present floor-specific information.
 */
public class LevelLayerDefinition : JsonSerializable {
    /**
     * Creates a new instance of `LevelLayerDefinition` with the given values.
     *
     * @param layerId the layer ID for the floor level layer
     * @param levelIdField the name of the level ID field
     * @param levelNumberField the name of the level number field
     * @param shortNameField the name of the short name field
     * @param longNameField the name of the long name field
     * @param verticalOrderField the name of the vertical order field
     * @param facilityIdField the name of the facility ID field
     */
    public constructor(
        layerId: String,
        levelIdField: String,
        levelNumberField: String,
        shortNameField: String,
        longNameField: String,
        verticalOrderField: String,
        facilityIdField: String
    ) : this(
        CoreLevelLayerDefinition(
            layerId,
            levelIdField,
            levelNumberField,
            shortNameField,
            longNameField,
            verticalOrderField,
            facilityIdField
        )
    )

    /**
     * Both the public constructor and Factory end up here. The JSON helper and the property
     * getters share this one core object, so toJson() serializes the same state the getters read.
     */
    internal constructor(coreLevelLayerDefinition: CoreLevelLayerDefinition) {
        this.jsonSerializableImpl = JsonSerializableImpl(coreLevelLayerDefinition)
        this.coreLevelLayerDefinition = coreLevelLayerDefinition
    }

    /**
     * Each getter below reads from this object on every call. No field values are held on the
     * Kotlin side.
     */
    internal val coreLevelLayerDefinition: CoreLevelLayerDefinition

    /**
     * The facility ID field of the level layer.
     */
    public val facilityIdField: String
        get() = coreLevelLayerDefinition.facilityIdField

    /**
     * The ID of the level layer.
     */
    public val layerId: String
        get() = coreLevelLayerDefinition.layerId

    /**
     * The name of the level ID field.
     */
    public val levelIdField: String
        get() = coreLevelLayerDefinition.levelIdField

    /**
     * The name of the level number field.
     */
    public val levelNumberField: String
        get() = coreLevelLayerDefinition.levelNumberField

    /**
     * The long name field of the level layer.
     */
    public val longNameField: String
        get() = coreLevelLayerDefinition.longNameField

    /**
     * The short name field of the level layer.
     */
    public val shortNameField: String
        get() = coreLevelLayerDefinition.shortNameField

    /**
     * The vertical order field of the level layer.
     */
    public val verticalOrderField: String
        get() = coreLevelLayerDefinition.verticalOrderField

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * A dictionary of unknown JSON. Any top level JSON properties unknown to the
     * ArcGIS Maps SDK are included in this dictionary upon deserialization of this [LevelLayerDefinition].
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // The map is converted on the first read only. Later reads return the same stored map
            // without calling into the core object again.
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            _unknownJson = coreLevelLayerDefinition.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * A dictionary of unsupported JSON. Any JSON properties unsupported in the
     * current release of the ArcGIS Maps SDK are retained in this dictionary upon deserialization
     * of this [LevelLayerDefinition].
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // This follows the same lazy pattern as unknownJson: one conversion, then the stored
            // map is reused on every later read.
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            _unsupportedJson = coreLevelLayerDefinition.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * This is assigned only in the internal constructor, and all JSON output is delegated to it.
     */
    private val jsonSerializableImpl: JsonSerializableImpl

    /**
     * Converts this [LevelLayerDefinition] into a JSON string.
     */
    override fun toJson(): String = jsonSerializableImpl.toJson()

    public companion object {
        /**
         * Constructs a new [LevelLayerDefinition] object directly from JSON, or returns null
         * if it can't be created.
         */
        public fun fromJsonOrNull(json: String): LevelLayerDefinition? {
            // Any Throwable from parsing or wrapping is turned into a null result, not only a
            // malformed-JSON failure. Callers therefore never see an exception from this method.
            return try {
                Factory.convertToPublic(CoreLevelLayerDefinition.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * This builds public wrappers through the internal constructor reference. Objects made from an
     * existing core instance therefore skip the field-by-field public constructor.
     */
    internal object Factory :
        WrappingFactory<CoreLevelLayerDefinition, LevelLayerDefinition>(::LevelLayerDefinition)
}
