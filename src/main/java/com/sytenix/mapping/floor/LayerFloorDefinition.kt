package com.sytenix.mapping.floor

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreLayerFloorDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/** Defines information for the floor-aware layer that can not be picked up by the structured sub-layer
 * like [FacilityLayerDefinition], [LevelLayerDefinition] and [SiteLayerDefinition].
 */
class LayerFloorDefinition(
    internal val coreLayerFloorDefinition: CoreLayerFloorDefinition
) : JsonSerializable by JsonSerializableImpl(coreLayerFloorDefinition) {

    /**
     * Filled on first read of the matching deprecated property, then reused on later reads.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * Constructs a [LayerFloorDefinition] object with the given floor field.
     *
     * @param floorField name of the integer field responsible for the level number in the row of
     * the floor-aware layer.
     */
    constructor(floorField: String) : this(CoreLayerFloorDefinition(floorField))

    /**
     * The name of the integer field of the floor-aware layer responsible for determining the
     * level number.
     */
    val floorField: String get() = coreLayerFloorDefinition.floorField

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
                _unknownJson = coreLayerFloorDefinition.unknownJSON.convertToPublic(JsonNullElementConverter())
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
                _unsupportedJson = coreLayerFloorDefinition.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            }
            return _unsupportedJson
        }

    companion object {
        /**
         * Creates a LayerFloorDefinition instance from the JSON representation of a layer floor definition,
         * if valid, otherwise returns null.
         */
        fun fromJsonOrNull(json: String): LayerFloorDefinition? = try {
            // Any Throwable from parsing or wrapping, errors included, yields null instead of
            // propagating.
            Factory.convertToPublic(CoreLayerFloorDefinition.fromJSON(json))
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Wraps an existing core object through the primary constructor; convertToPublic uses it.
     */
    internal object Factory : WrappingFactory<CoreLayerFloorDefinition, LayerFloorDefinition>(
        ::LayerFloorDefinition
    )
}
