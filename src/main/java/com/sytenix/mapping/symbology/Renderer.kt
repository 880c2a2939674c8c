package com.sytenix.mapping.symbology

import com.sytenix.data.Feature
import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreRenderer
import com.sytenix.io.JsonSerializable
import com.sytenix.io.JsonSerializableImpl
import com.sytenix.mapping.view.Graphic
import com.sytenix.realtime.DynamicEntity
import com.sytenix.realtime.DynamicEntityObservation

/**
 * A renderer draws features in a layer, such as graphics in a graphics overlay.
 * It determines how geometries are drawn in a view, such as a MapView.
 *
 * A renderer selects symbols based on feature or graphic attributes, geometries, or simple
 * parameters; for example, the minimum or maximum value. A simple renderer uses the same symbol for all
 * features. Unique value, class breaks, and other types of renderers retrieve symbols with
 * varying appearances depending on a feature's attributes.
 *
 * A renderer can rotate the symbol associated with a feature if you set the [rotationExpression].
 * Choose the type of rotation by passing a [RotationType] to [rotationType].
 */
public sealed class Renderer protected constructor(
    internal val coreRenderer: CoreRenderer,
) : JsonSerializable by JsonSerializableImpl(coreRenderer) {

    /**
     * The renderer type: [ClassBreaksRenderer], [DictionaryRenderer], [HeatmapRenderer],
     * [SimpleRenderer], [UniqueValueRenderer], [UnsupportedRenderer].
     */
    internal val objectType: RendererType
        get() = RendererType.Factory.convertToPublic(coreRenderer.objectType)

    /**
     * An arithmetic expression to rotate symbols using a variable defined in the [rotationType] property.
     */
    public var rotationExpression: String
        get() = coreRenderer.rotationExpression
        set(value) {
            // Written straight to the core with no local cache, so a getter always reads back the
            // core's current value.
            coreRenderer.rotationExpression = value
        }

    /**
     * The rotation type from the supported enum [RotationType].
     */
    public var rotationType: RotationType
        get() {
            return RotationType.Factory.convertToPublic(coreRenderer.rotationType)
        }
        set(value) {
            // Only the core enum value is stored. Reading it back converts it again through
            // RotationType.Factory.
            coreRenderer.rotationType = value.coreRotationType
        }

    /**
     * Null until the first read or write of sceneProperties. After that it is never cleared.
     */
    private var _sceneProperties: RendererSceneProperties? = null

    /**
     * The renderer scene properties. The default renderer scene properties
     * [RendererSceneProperties.areSymbolSizesUnitValue] property and [RendererSceneProperties.areLineWidthsUnitValue]
     * property is set to `false`. This uses pixel values as default unit values.
     */
    public var sceneProperties: RendererSceneProperties
        get() {
            // The first read wraps the core scene properties once and caches the wrapper, so later
            // reads return the same instance and edits made through it reach the same core object.
            // The `!!` means a null from the conversion throws NullPointerException here instead
            // of returning null.
            _sceneProperties?.let { return it }
            val properties = RendererSceneProperties.Factory.convertToPublic(coreRenderer.sceneProperties)!!
            _sceneProperties = properties
            return properties
        }
        set(value) {
            // The wrapper is cached before the core is updated, so the next read returns exactly
            // the instance passed in and never re-wraps it.
            _sceneProperties = value
            coreRenderer.sceneProperties = value.coreRendererSceneProperties
        }

    /**
     * Creates a deep copy of this object.
     *
     * @return a new renderer.
     */
    public abstract fun clone(): Renderer

    public override fun equals(other: Any?): Boolean {
        // Equality depends only on the wrapped core objects. Two separate wrappers around equal
        // core renderers compare equal, and cached fields such as _sceneProperties play no part.
        return other is Renderer && coreRenderer == other.coreRenderer
    }

    public override fun hashCode(): Int {
        // Like equals, this comes only from the core object, so wrappers of the same core renderer
        // give the same hash. The core value is narrowed to Int with toInt().
        return coreRenderer.getHash().toInt()
    }

    /**
     * Retrieves a symbol for a given dynamic entity. The dynamic entity
     * class and the renderer class must align. Set [applyAttributeOverrides] to
     * `true` to apply attribute overrides to the symbol.
     *
     * Optionally follow the link for more information on
     * [dynamic entities](https://developers.arcgis.com/kotlin/details/features/#dynamic-entities)
     * or
     * [attribute overrides](https://developers.arcgis.com/kotlin/details/maps/renderers/#override-symbol-attributes-using-applyattributeoverrides).
     *
     * @param dynamicEntity the dynamic entity
     * @param applyAttributeOverrides if `true` then attribute overrides
     * are applied to the symbol. Defaults to `false`.
     * @return the symbol, or `null`
     */
    public fun getSymbol(dynamicEntity: DynamicEntity, applyAttributeOverrides: Boolean = false): Symbol? {
        // Every getSymbol overload passes the native handle of its argument together with the
        // override flag. It returns whatever nullable symbol the conversion yields.
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForDynamicEntityWithAttributeOverrides(
                dynamicEntity.coreDynamicEntity,
                applyAttributeOverrides
            )
        )
    }

    /**
     * Retrieves a symbol for a given dynamic entity observation. The dynamic
     * entity class and the renderer class must align. Set [applyAttributeOverrides] to
     * `true` to apply attribute overrides to the symbol.
     *
     * Optionally follow the link for more information on
     * [dynamic entities](https://developers.arcgis.com/kotlin/details/features/#dynamic-entities)
     * or
     * [attribute overrides](https://developers.arcgis.com/kotlin/details/maps/renderers/#override-symbol-attributes-using-applyattributeoverrides).
     */
    public fun getSymbol(
        dynamicEntityObservation: DynamicEntityObservation,
        applyAttributeOverrides: Boolean = false,
    ): Symbol? {
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForDynamicEntityObservationWithAttributeOverrides(
                dynamicEntityObservation.coreDynamicEntityObservation,
                applyAttributeOverrides,
            )
        )
    }

    /**
     * Retrieves a symbol for a given feature. The feature's layer and the renderer must align.
     * Set [applyAttributeOverrides] to `true` to apply attribute overrides to the symbol.
     *
     * Optionally follow the link for more information on
     * [attribute overrides](https://developers.arcgis.com/kotlin/details/maps/renderers/#override-symbol-attributes-using-applyattributeoverrides).
     *
     * @param feature the feature
     * @param applyAttributeOverrides if `true` then attribute overrides
     * are applied to the symbol. Defaults to `false`.
     * @return the symbol, or `null`
     */
    public fun getSymbol(feature: Feature, applyAttributeOverrides: Boolean = false): Symbol? {
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForFeatureWithAttributeOverrides(
                feature.coreFeature,
                applyAttributeOverrides,
            )
        )
    }

    /**
     * Retrieves a symbol for a given graphic. The graphic and the renderer must align.
     * Set [applyAttributeOverrides] to `true` to apply attribute overrides to the symbol.
     *
     * @param graphic the graphic
     * @param applyAttributeOverrides if `true` then attribute overrides
     * are applied to the symbol. Defaults to `false`.
     * @return the symbol, or `null`
     */
    public fun getSymbol(graphic: Graphic, applyAttributeOverrides: Boolean = false): Symbol? {
        return Symbol.Factory.convertToPublic(
            coreRenderer.getSymbolForGraphicWithAttributeOverrides(
                graphic.coreGraphic,
                applyAttributeOverrides,
            )
        )
    }

    /**
     * Unknown from JSON dictionary such as if the Renderer is malformed or if there is missing support
     * compared to the current set conversion JSONs, such as a missing Renderer or missing JSON type.
     *
     * Queries for unknown JSON have been deprecated, and now, [toJson] will return parsed JSON.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()"),
    )
    internal val unknownJson: Map<String, Any?>
        get() {
            // Converted once and then cached. The cache is never reset, so later reads return the
            // first map even if the core JSON changes afterwards.
            _unknownJson?.let { return it }
            val impl = coreRenderer.getUnknownJSON().convertToPublic<String, Any?>(JsonNullElementConverter())
            _unknownJson = impl
            return impl
        }

    /**
     * Null until unknownJson is first read. After that it holds the converted map for the life of
     * this renderer.
     */
    private var _unknownJson: MutableDictionaryImpl<String, Any?>? = null

    /**
     * Unsupported from JSON dictionary that could be known Renderer JSON from the connected
     * service that is not supported from the current set of supported conversion Renderer JSONs.
     *
     * Queries for unsupported JSON have been deprecated, and now, [toJson] will return parsed JSON.
     */
    @Deprecated(
        message = "since 200.8.0. Use JsonSerializable.toJson() to get all the object's JSON data.",
        replaceWith = ReplaceWith("JsonSerializable.toJson()"),
    )
    internal val unsupportedJson: Map<String, Any?>
        get() {
            // Converted once and cached in the same way as unknownJson. Later reads return the
            // same map instance.
            _unsupportedJson?.let { return it }
            val impl = coreRenderer.getUnsupportedJSON().convertToPublic<String, Any?>(JsonNullElementConverter())
            _unsupportedJson = impl
            return impl
        }

    /**
     * Null until unsupportedJson is first read.
     */
    private var _unsupportedJson: MutableDictionaryImpl<String, Any?>? = null

    public companion object {
        /**
         * Creates an instance of a [Renderer] from a JSON string.
         *
         * @param json the JSON string to deserialize into a [Renderer] instance
         * @return a new instance of a [Renderer] if deserialization was successful, otherwise `null`.
         */
        public fun fromJsonOrNull(json: String): Renderer? {
            // runCatching turns any Throwable from parsing or wrapping into null, so malformed
            // JSON gives null rather than an exception. A core type that the factory does not map
            // also gives null.
            return runCatching {
                Factory.convertToPublic(CoreRenderer.fromJSON(json))
            }.getOrNull()
        }
    }

    /**
     * A default factory for creating instances of concrete Renderer implementations during deserialization of JSON.
     */
    public object Factory : RendererFactory()
}
