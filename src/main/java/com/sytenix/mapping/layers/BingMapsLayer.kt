package com.sytenix.mapping.layers

import com.sytenix.internal.androidextensions.determineCultureWithNewIso
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CorePortalCreatedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.portal.Portal

import java.util.Locale

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** **Bing Maps for Enterprise** is deprecated and will be retired.
 *
 * The _BingMapsLayer_ class is a tiled image layer where the data is provided by the Bing Maps service.
 *
 * A _BingMapsLayer_ is created using a [BingMapsLayerStyle] and either a Bing Maps key or a [Portal].
 */
@Deprecated("since 200.8.0. Bing Maps for Enterprise is deprecated and will be retired.", )
public class BingMapsLayer internal constructor(
    internal val coreBingMapsLayer: CoreBingMapsLayer,
    addToCache: Boolean
) : ServiceImageTiledLayer(coreBingMapsLayer) {

    /**
     * Contains the Bing Maps key that allows you to access the tiles when using `style`.
     *
     * __Valid values:__ can be any properly authorized string, excluding `null` and `""`.
     */
    public var key: String
        get() = coreBingMapsLayer.key
        set(value) {
            // Not stored on the wrapper; the getter always reads the key back from the core layer.
            coreBingMapsLayer.key = value
        }

    // backing field for portal
    private var _portal: Portal? = null

    /**
     * The portal used to access the Bing Maps service, if any.
     */
    public val portal: Portal?
        get() = _portal
            ?: Portal.Factory.convertToPublic(coreBingMapsLayer.portal)
                .also { _portal = it }

    /**
     * Contains the style information for the Bing Maps tile.
     */
    public val style: BingMapsLayerStyle
        get() = BingMapsLayerStyle.Factory.convertToPublic(coreBingMapsLayer.style)

    // backing field for locale
    private lateinit var _locale: Locale

    /**
     * The locale defines the language for the map's labels. It cannot be `null` or `""`.
     */
    public var locale: Locale
        get() {
            // return the backing property if set
            if (::_locale.isInitialized) {
                // Once set, the cached Locale is returned without re-reading the core culture
                // string.
                return _locale
            }
            // create the Locale from the core culture string
            val languageTag = coreBingMapsLayer.culture
            return Locale.forLanguageTag(languageTag).also {
                // The converted Locale is cached, so the core culture is read only on the first
                // access.
                _locale = it
            }
        }
        set(value) {
            // The exact Locale passed in is kept for the getter, while the core receives a culture
            // string derived from it.
            _locale = value
            // convert the given Locale to a culture string
            coreBingMapsLayer.culture = value.determineCultureWithNewIso()
        }

    /**
     * With replay 0, only collectors active at emit time receive a portal, and emits with no
     * collector are dropped. The Int.MAX_VALUE buffer lets tryEmit always succeed without
     * suspending, so DROP_OLDEST only matters once that capacity is full.
     */
    private val _keyPortalCreated = MutableSharedFlow<Portal>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
        extraBufferCapacity = Int.MAX_VALUE
    )

    // holds the loaded portal that created the Bing Maps key when using the Bing Maps layer key portal initializer
    internal val keyPortalCreated: SharedFlow<Portal> = _keyPortalCreated.asSharedFlow()

    /**
     * Held in a property so the listener lives as long as this layer. Each portal the core reports
     * is wrapped and emitted without blocking the calling thread; !! throws if the conversion
     * yields null.
     */
    private val keyPortalCreatedCallbackListener =
        CorePortalCreatedCallbackListener { portal ->
            _keyPortalCreated.tryEmit(Portal.Factory.convertToPublic(portal)!!)
        }

    /**
     * Constructs an [BingMapsLayer] with the specified [portal] and [style].
     */
    public constructor(portal: Portal, style: BingMapsLayerStyle) : this(
        CoreBingMapsLayer(
            portal.corePortal,
            style.coreBingMapsLayerStyle
        ),
        true
    ) {
        // initialize backing field
        _portal = portal
    }

    /**
     * Constructs an [BingMapsLayer] with the specified service key [bingMapsKey] and [style].
     */
    public constructor(bingMapsKey: String, style: BingMapsLayerStyle) : this(
        CoreBingMapsLayer(bingMapsKey, style.coreBingMapsLayerStyle),
        true
    )

    /**
     * Creates a copy of this [BingMapsLayer].
     */
    override fun clone(): BingMapsLayer =
        Factory.convertToPublic(coreBingMapsLayer.clone() as CoreBingMapsLayer)!!

    /**
     * Wrappers come from this constructor reference with the core object and the addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<CoreBingMapsLayer, BingMapsLayer>(
        ::BingMapsLayer
    )

    /**
     * Property initializers run in textual order before this block, so _keyPortalCreated and
     * keyPortalCreatedCallbackListener already exist here. Moving this block above them would
     * register an uninitialized listener.
     */
    init {
        // add this instance to the cache if requested
        if (addToCache) {
            // cache the new instance using its core type as the key
            Factory.cache(coreBingMapsLayer, this)
        }
        /**
         * The callback is registered for every instance, including wrappers created with
         * addToCache false.
         */
        coreBingMapsLayer.setKeyPortalCreatedCallback(keyPortalCreatedCallbackListener)
    }
}
