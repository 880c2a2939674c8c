package com.sytenix.mapping.floor

import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSiteLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl

/**
 * SiteLayerDefinition holds information about a site layer. It holds the ID of the layer,
 * the name of the site name field, and the name of the site ID field.
 */
public class SiteLayerDefinition : JsonSerializable {
    /**
     * Creates a new instance of `SiteLayerDefinition` with the given values.
     *
     * @param layerId the layer ID for the site layer
     * @param nameField the name of the site name field
     * @param siteIdField the name of the site ID field
     */
    public constructor(layerId: String, nameField: String, siteIdField: String) :
            this(CoreSiteLayerDefinition(layerId, nameField, siteIdField))

    /**
     * The public constructor and Factory both route through here. The JSON helper and the getters
     * share this single core object, so toJson() matches what the getters return.
     */
    internal constructor(coreSiteLayerDefinition: CoreSiteLayerDefinition) {
        this.jsonSerializableImpl = JsonSerializableImpl(coreSiteLayerDefinition)
        this.coreSiteLayerDefinition = coreSiteLayerDefinition
    }

    /**
     * Each getter below reads through to this object on every call, with nothing held on the
     * Kotlin side.
     */
    internal val coreSiteLayerDefinition: CoreSiteLayerDefinition

    /**
     * The ID of the site layer.
     */
    public val layerId: String
        get() = coreSiteLayerDefinition.layerId

    /**
     * The site name field of the site layer.
     */
    public val nameField: String
        get() = coreSiteLayerDefinition.nameField

    /**
     * The site ID field of the site layer.
     */
    public val siteIdField: String
        get() = coreSiteLayerDefinition.siteIdField

    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * A dictionary of unknown JSON. Any top level JSON properties unknown to the
     * ArcGIS Maps SDK are included in this dictionary upon deserialization of this
     * [SiteLayerDefinition].
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // The map is converted on the first read, and the stored map is returned afterwards
            // without another call into the core object.
            if (::_unknownJson.isInitialized) {
                return _unknownJson
            }
            _unknownJson = coreSiteLayerDefinition.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * A dictionary of unsupported JSON. Any JSON properties unsupported in the
     * current release of the ArcGIS Maps SDK are retained in this dictionary upon deserialization
     * of this [SiteLayerDefinition].
     */
    @Deprecated(
        "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // This uses the same one-time conversion and reuse as unknownJson.
            if (::_unsupportedJson.isInitialized) {
                return _unsupportedJson
            }
            _unsupportedJson = coreSiteLayerDefinition.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    private val jsonSerializableImpl: JsonSerializableImpl

    /**
     * Converts this [SiteLayerDefinition] into a JSON string.
     */
    override fun toJson(): String = jsonSerializableImpl.toJson()

    public companion object {
        /**
         * Constructs a new [SiteLayerDefinition] object directly from JSON, or returns null
         * if it can't be created.
         */
        public fun fromJsonOrNull(json: String): SiteLayerDefinition? {
            // Every Throwable becomes null, including failures other than malformed JSON, so this
            // method never throws.
            return try {
                Factory.convertToPublic(CoreSiteLayerDefinition.fromJSON(json))
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * This wraps core objects through the internal constructor reference. Unlike the level
     * definition's factory, it is public.
     */
    internal object Factory :
        WrappingFactory<CoreSiteLayerDefinition, SiteLayerDefinition>(
            ::SiteLayerDefinition
        )
}
