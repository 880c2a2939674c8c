package com.sytenix.mapping

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreScene
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.view.SceneViewTilingScheme

/**
 * An [ArcGISScene] creates a 3D visualization of the real world. It can
 * reference a tiling scheme and be used to display a [SceneView] that employs the same
 * tiling scheme. [ArcGISScene] is designed to work with the [ArcGISTiledLayer],
 * [ArcGISTiledElevationSource], and [ArcGISSceneLayer] objects that also
 * implement that tiling scheme.  A scene has a [Basemap] and optionally, one or more [Layer]
 * objects representing operational data.  The basemap contains reference layers and a
 * [SceneViewTilingScheme] defines the spatial reference.
 */
public class ArcGISScene internal constructor(internal val coreScene: CoreScene, addToCache: Boolean) : GeoModel(coreScene){

    /**
     * Registers this wrapper against coreScene in the factory cache. Every public constructor
     * passes true.
     */
    init {
        if (addToCache) Factory.cache(coreScene, this)
    }

    /**
     * Constructor to create a new instance of [ArcGISScene]
     */
    public constructor() : this(CoreScene(), true)

    /**
     * Constructor to create a new instance of [ArcGISScene] with a [Basemap]
     *
     * @param basemap the basemap
     */
    public constructor(basemap: Basemap) : this(CoreScene(basemap.coreBasemap), true)

    /**
     * Constructor to create a new instance of ArcGISScene with a [BasemapStyle]
     *
     * @param basemapStyle the basemapStyle
     */
    public constructor(basemapStyle: BasemapStyle) : this(
        CoreScene(basemapStyle.coreBasemapStyle),
        true
    )

    /**
     * Constructor to create a new instance of [ArcGISScene] with an [Item].
     *
     * @param item the item
     */
    public constructor(item: Item) : this(CoreScene(item.coreItem), true) { _item = item }

    /**
     * Constructor to create a new instance of [ArcGISScene] with a [SceneViewTilingScheme].
     * @param tilingScheme the tilingScheme
     */
    public constructor(tilingScheme: SceneViewTilingScheme) : this(
        CoreScene(tilingScheme.coreSceneViewTilingScheme),
        true
    )

    /**
     * Constructor to create a new instance of [ArcGISScene] created from a given
     * Web Scene item URL.
     * @param uri the uri to the web scene item
     */
    public constructor(uri: String) : this(CoreScene(uri), true)

    /** The [Surface] element for the scene. This defines the ground.
     */
    private lateinit var _baseSurface: Surface
    public var baseSurface: Surface
        get() {
            // The core surface is wrapped on first read and kept. Later reads return that same
            // instance. The !! throws if the conversion yields null.
            if (::_baseSurface.isInitialized) return _baseSurface
            _baseSurface = Surface.Factory.convertToPublic(coreScene.baseSurface)!!
            return _baseSurface
        }
        set(value) {
            // Updates both the kept wrapper and the core scene, so the getter and the core always
            // agree after a set.
            _baseSurface = value
            coreScene.baseSurface = value.coreSurface
        }

    /**
     * The tiling scheme for the scene.
     *
     * If created with a [SceneViewTilingScheme] argument, the created scene's tiling
     * scheme, such as WebMercator or WGS84 will be used. If created with any other constructor,
     * the [SceneViewTilingScheme] will be retrieved from the [Basemap]'s reference layers.
     */
    public val sceneViewTilingScheme: SceneViewTilingScheme
        get() = SceneViewTilingScheme.Factory.convertToPublic(coreScene.sceneViewTilingScheme)

    /**
     * View any keys in the JSON that were unknown to the API.
     *
     * @see [GeoModel.unusedJson]
     */
    private lateinit var _unknownJson: MutableDictionaryImpl<String, Any?>
    @Deprecated(message = "since 200.8.0. Use GeoModel.unusedJson to get any unused or unrecognized JSON values.",
        ReplaceWith("GeoModel.unusedJson"))
    public val unknownJson: Map<String, Any?>
        get() {
            // The core dictionary is converted once and kept. Later reads return that same object
            // rather than converting coreScene.unknownJSON again.
            if (::_unknownJson.isInitialized) return _unknownJson
            _unknownJson = coreScene.unknownJSON.convertToPublic(JsonNullElementConverter())
            return _unknownJson
        }

    /**
     * View a list of any keys in the JSON that were not supported by the API.
     *
     * @see [GeoModel.unusedJson]
     */
    private lateinit var _unsupportedJson: MutableDictionaryImpl<String, Any?>
    @Deprecated(message = "since 200.8.0. Use GeoModel.unusedJson to get any unused or unrecognized JSON values.",
        ReplaceWith("GeoModel.unusedJson"))
    public val unsupportedJson: Map<String, Any?>
        get() {
            // Converted once on first read and kept, the same way as unknownJson.
            if (::_unsupportedJson.isInitialized) return _unsupportedJson
            _unsupportedJson = coreScene.unsupportedJSON.convertToPublic(JsonNullElementConverter())
            return _unsupportedJson
        }

    /**
     * The cast throws ClassCastException if the core clone is not a CoreScene. The !! throws if
     * the conversion yields null.
     */
    override fun clone(): ArcGISScene {
        return Factory.convertToPublic(coreScene.clone() as CoreScene)!!
    }

    public companion object {

        /**
         * Creates an instance of an ArcGISScene from a json representation, or returns null if
         * an error occurs parsing the json.
         *
         * @param json A json representation of an ArcGISScene
         */
        public fun fromJsonOrNull(json: String): ArcGISScene? {
            // Every Throwable is caught and turned into null, so invalid JSON and failures inside
            // the conversion look the same to the caller.
            return try {
                Factory.convertToPublic(CoreScene.fromJSON(json))
            } catch (throwable: Throwable) {
                null
            }
        }
    }

    /**
     * The constructor reference lets the factory build wrappers for core scenes that have no
     * cached wrapper yet.
     */
    internal object Factory : WrapperCachingFactory<CoreScene, ArcGISScene>(::ArcGISScene)
}
