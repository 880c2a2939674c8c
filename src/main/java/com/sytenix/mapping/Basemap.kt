package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemap
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.layers.Layer

/**
 * A basemap, defined as a collection of layers representing the background of a map.
 *
 * A basemap consists of a collection of baseLayers representing the actual basemap, and
 * referenceLayers representing labels and annotations for features and other data on the map.
 */
public class Basemap internal constructor(
    internal val coreBasemap: CoreBasemap,
    addToCache: Boolean
) : ApiKeyResource by ApiKeyResourceImpl(coreBasemap), JsonSerializable by JsonSerializableImpl(coreBasemap),
    Loadable by LoadableImplWithCore(coreBasemap) {

    /**
     * Public constructors pass true, so the new wrapper is registered for its core object and a
     * later Factory lookup of the same CoreBasemap returns this instance instead of a second
     * wrapper.
     */
    init {
        if (addToCache) {
            Factory.cache(coreBasemap, this)
        }
    }

    /**
     * Creates a basemap from a generic [Item].
     */
    public constructor(item: Item) : this(
        CoreBasemap(item.coreItem),
        addToCache = true
    ) {
        // Runs after the primary constructor and every property initializer, including the one
        // that sets _item to null, so the caller's Item survives and item returns that same
        // instance.
        _item = item
    }

    /**
     * Creates a basemap from a [Layer].
     */
    public constructor(baseLayer: Layer) : this(
        CoreBasemap(baseLayer.coreLayer),
        addToCache = true
    )

    /**
     * Creates a basemap from base layers and/or reference layers.
     *
     * @param baseLayers The layers to be displayed as the basemap.
     * @param referenceLayers The overlay layers to be drawn on top of the base layers.
     */
    public constructor(
        baseLayers: Iterable<Layer> = listOf(),
        referenceLayers: Iterable<Layer> = listOf()
    ) : this(
        CoreBasemap(
            baseLayers.createCoreVector(CoreElementType.LAYER),
            referenceLayers.createCoreVector(CoreElementType.LAYER)
        ),
        addToCache = true
    )

    /**
     * Creates a basemap from a URI string.
     */
    public constructor(uri: String) : this(CoreBasemap(uri), addToCache = true)

    /**
     * Creates a new basemap from the provided [basemapStyle] and [basemapStyleParameters].
     */
    public constructor(
        basemapStyle: BasemapStyle,
        basemapStyleParameters: BasemapStyleParameters? = null
    ) : this(
        createCoreBasemap(
            basemapStyle,
            basemapStyleParameters
        ),
        addToCache = true
    )

    /**
     * Wrapped on first read of baseLayers and kept, so every read returns the same list object
     * backed by the core list.
     */
    private lateinit var _baseLayers: MutableListImpl<Layer>

    /**
     * The list of base layers that form the basemap display. When the basemap is displayed
     * with a map, they will be drawn below operational layers.
     */
    public val baseLayers: List<Layer>
        get() {
            if (::_baseLayers.isInitialized) return _baseLayers
            _baseLayers = coreBasemap.baseLayers.convertToPublic()
            return _baseLayers
        }

    /**
     * Null means not yet resolved. A null result from the core is never stored, so reads keep
     * asking the core until an item exists.
     */
    private var _item: Item? = null

    /**
     * The `Item` used to create the basemap.
     */
    public val item: Item?
        get() = _item ?: Item.Factory.convertToPublic(coreBasemap.item).also { _item = it }

    /**
     * The name of the basemap.
     */
    public var name: String
        get() = coreBasemap.name
        set(value) {
            // No local copy is kept; the getter reads the core each time, so the new value is
            // visible at once.
            coreBasemap.name = value
        }

    /**
     * Same lazy pattern as _baseLayers: built once, then the same list object is returned on every
     * read.
     */
    private lateinit var _referenceLayers: MutableListImpl<Layer>

    /**
     * The list of reference layers that form the basemap display. When the basemap is displayed
     * with a map, they will be drawn above operational layers.
     */
    public val referenceLayers: List<Layer>
        get() {
            if (::_referenceLayers.isInitialized) return _referenceLayers
            _referenceLayers = coreBasemap.referenceLayers.convertToPublic()
            return _referenceLayers
        }

    /**
     * The URI of the basemap.
     */
    public val uri: String?
        get() = coreBasemap.uri

    /**
     * Built on first read and reused; JSON null values in the core dictionary are converted
     * through JsonNullElementConverter.
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>

    /**
     * **since 200.8.0; Use [JsonSerializable.toJson] to get all the object's JSON data.**
     *
     * The JSON for any elements from the basemap json object that can not be handled by this SDK.
     * For example, if a Basemap was deserialized from JSON containing a value of
     * "someNewProperty": "abc", then this [Map] will contain the key "someNewProperty" with the value
     * "abc".
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            if (::_unknownJson.isInitialized) return _unknownJson
            _unknownJson = coreBasemap.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * Same lazy caching as _unknownJson, applied to the core's unsupported JSON instead.
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>

    /**
     * **since 200.8.0; Use [JsonSerializable.toJson] to get all the object's JSON data.**
     *
     * The JSON for any elements from the basemap json object that can not be handled by this SDK.
     * For example, if a Basemap was deserialized from JSON containing a value of
     * "someNewProperty": "abc", then this Map will contain the key "someNewProperty" with the value
     * "abc".
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()")
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            _unsupportedJson = coreBasemap.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * Creates a deep copy of this Basemap.
     */
    public fun clone(): Basemap = Factory.convertToPublic(coreBasemap.clone())!!

    public companion object {
        /**
         * With parameters, the two-argument core constructor is used; with null, the style-only
         * one. The core constructor never returns null, so run only executes when parameters are
         * absent.
         */
        private fun createCoreBasemap(
            basemapStyle: BasemapStyle,
            basemapStyleParameters: BasemapStyleParameters? = null
        ) = basemapStyleParameters?.let {
            CoreBasemap(basemapStyle.coreBasemapStyle, basemapStyleParameters.coreBasemapStyleParameters)
        } ?: run {
            CoreBasemap(basemapStyle.coreBasemapStyle)
        }

        /**
         * Returns a basemap from the provided JSON [String] or null when unable to deserialize to a basemap.
         *
         * @param json the json from which to construct a basemap
         * @return a new basemap constructed from the json data or null if the json data is invalid.
         */
        public fun fromJsonOrNull(json: String): Basemap? {
            // Any Throwable, including errors, becomes null, as does a null result from the
            // Factory, so callers cannot tell a parse failure apart from other failures.
            return try {
                Factory.convertToPublic(CoreBasemap.fromJSON(json))
            } catch (ex: Throwable) {
                null
            }
        }
    }

    /**
     * Provides hooks into the lifetime of [CoreBasemap] objects wrapped by this type. Provides a
     * convenience method so that users will not need to use [CoreBasemap] at un-necessary locations
     * in the public interface of this class. The hooks allow us to perform additional work when
     * we retrieve the wrapper for a core object, such as checking if an object of the same type and
     * identity has been requested previously and already exists in memory.
     */
    internal object Factory : WrapperCachingFactory<CoreBasemap, Basemap>(::Basemap)
}
