package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import com.sytenix.mapping.popup.PopupDefinition
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.raster.RasterRenderer
import com.sytenix.raster.Raster
import kotlinx.coroutines.flow.StateFlow

/**
 * A raster layer is a type of layer that displays a raster from a raster file, raster catalog,
 * mosaic dataset, or an image service.
 */
public class RasterLayer internal constructor(
    internal val coreRasterLayer: CoreRasterLayer,
    addToCache: Boolean
) : ImageAdjustmentLayer(coreRasterLayer), PopupSource, TimeAware {

    /**
     * Registering here lets Factory.convertToPublic hand back this same instance for
     * coreRasterLayer instead of creating a second wrapper.
     */
    init {
        if (addToCache) Factory.cache(coreRasterLayer, this)
    }

    /**
     * Creates a raster layer from an item.
     *
     * @param item The item used to create the raster layer.
     */
    public constructor(item: Item) : this(CoreRasterLayer(item.coreItem), true) {
        _item = item
    }

    /**
     * Creates a raster layer from a raster.
     *
     * @param raster The raster.
     */
    public constructor(raster: Raster) : this(CoreRasterLayer(raster.coreRaster), true) {
        // Keeping the caller's raster makes the raster getter return that exact object rather than
        // wrapping coreRasterLayer.raster anew.
        _raster = raster
    }

    /**
     * The raster used to create the raster layer.
     */
    public val raster: Raster?
        get() = _raster ?: Raster.Factory.convertToPublic(coreRasterLayer.raster).also {
            // The wrapped raster is cached on first read; a null result is stored as null, so the
            // core is asked again on the next read.
            _raster = it
        }
    private var _raster: com.sytenix.raster.Raster? = null

    /**
     * The renderer used for visualization of the raster.
     */
    public var renderer: RasterRenderer?
        get() {
            // A null cache means either never read or no renderer, so the core is asked again each
            // time until it returns one.
            if (_renderer != null) {
                return _renderer
            }
            _renderer = RasterRenderer.Factory.convertToPublic(coreRasterLayer.renderer)
            return _renderer
        }
        set(value) {
            // The cache is updated before the core so later reads return this object; assigning
            // null clears both.
            _renderer = value
            coreRasterLayer.renderer = value?.coreRasterRenderer
        }
    private var _renderer: com.sytenix.mapping.symbology.raster.RasterRenderer? = null

    override fun clone(): RasterLayer {
        // The clone gets its wrapper from Factory, so it is cached against the cloned core layer,
        // not this one.
        return Factory.convertToPublic(coreRasterLayer.clone() as CoreRasterLayer) as RasterLayer
    }

    /**
     * Defines a factory object for [RasterLayer].
     * @suppress
     */
    internal object Factory :
        WrapperCachingFactory<CoreRasterLayer, RasterLayer>(
            creator = ::RasterLayer
        )

    // [PopupSource] implementation
    private val popupSourceImpl = PopupSourceImpl(coreRasterLayer)

    /**
     * Popup state lives in popupSourceImpl; these properties just forward reads and writes to it.
     */
    override var isPopupEnabled: Boolean by popupSourceImpl::isPopupEnabled
    override var popupDefinition: PopupDefinition? by popupSourceImpl::popupDefinition

    // [TimeAware] implementation
    private val timeAwareImpl = TimeAwareImpl(coreRasterLayer)

    /**
     * Time state lives in timeAwareImpl, which wraps the same core layer.
     */
    override val fullTimeExtent: StateFlow<TimeExtent> by timeAwareImpl::fullTimeExtent
    override var isTimeFilteringEnabled: Boolean by timeAwareImpl::isTimeFilteringEnabled
    override var timeOffset: TimeValue? by timeAwareImpl::timeOffset
    override val supportsTimeFiltering: Boolean by timeAwareImpl::supportsTimeFiltering
    override val timeInterval: TimeValue by timeAwareImpl::timeInterval
}
