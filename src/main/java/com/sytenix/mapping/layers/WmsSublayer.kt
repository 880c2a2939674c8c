package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMSSublayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a single WMS sublayer.
 *
 */
public class WmsSublayer internal constructor(
    internal val coreWmsSublayer: CoreWMSSublayer,
    addToCache: Boolean
) : LayerContent by LayerContentImpl(coreWmsSublayer) {

    /**
     * Holds the converted sublayerInfo after the first read. Later reads return this instance even
     * if the core value changes.
     */
    private var _sublayerInfo: WmsLayerInfo? = null

    init {
        if (addToCache) {
            // Registers this wrapper with Factory, so the core sublayer can be mapped back to this
            // instance.
            Factory.cache(coreWmsSublayer, this)
        }
    }

    /**
     * The current style to be used to draw the layer.
     */
    public var currentStyle: String
        get() = coreWmsSublayer.currentStyle
        set(value) {
            coreWmsSublayer.currentStyle = value
        }

    /**
     * The layer info base.
     */
    public val sublayerInfo: WmsLayerInfo
        get() {
            _sublayerInfo?.let {
                return it
            }
            // The !! throws NullPointerException if the conversion yields null.
            return WmsLayerInfo.Factory.convertToPublic(coreWmsSublayer.sublayerInfo)!!
                .also { _sublayerInfo = it }
        }

    /**
     * Create a clone of this WmsSublayer.
     * @return a clone of this WmsSublayer.
     */
    public fun clone(): WmsSublayer {
        // The copy is wrapped through Factory, and !! throws if that wrapping yields null.
        return coreWmsSublayer.clone().let { Factory.convertToPublic(it) }!!
    }

    internal object Factory :
        WrapperCachingFactory<CoreWMSSublayer, WmsSublayer>(::WmsSublayer)
}
