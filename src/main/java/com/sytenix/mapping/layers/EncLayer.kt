package com.sytenix.mapping.layers

import com.sytenix.hydrography.EncCell
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An Enc Layer displays `EncCells` in a `Map`.
 *
 * @property cell the `EncCell` that this `EncLayer` displays. It is read-only.
 */
public class EncLayer internal constructor(
    internal val coreEncLayer: CoreENCLayer,
    addToCache: Boolean
) : Layer(coreEncLayer) {
    /**
     * Create an EncLayer using an EncCell.
     *
     * @param encCell the EncCell
     */
    public constructor(encCell: EncCell) : this(CoreENCLayer(encCell.coreEncCell), true) {
        // Keeping the caller's EncCell lets the cell getter return that same instance instead of
        // wrapping the core cell again.
        _cell = encCell
    }

    init {
        // Only wrappers created with addToCache set are registered in the Factory cache against
        // their core layer.
        if (addToCache) {
            Factory.cache(coreEncLayer, this)
        }
    }

    /**
     * Clears an EncFeature selection.
     */
    public fun clearSelection() {
        coreEncLayer.clearSelection()
    }

    /**
     * Selects an EncFeature.
     */
    public fun selectFeature(encFeature: EncFeature) {
        coreEncLayer.selectFeature(encFeature.coreEncFeature)
    }

    /** the `EncCell` that this `EncLayer` displays. It is read-only.
     */
    private var _cell: EncCell? = null
    public val cell: EncCell
        get() {
            // The first read without a stored cell converts the core cell and keeps it. `!!`
            // throws if the conversion returns null.
            return _cell ?: EncCell.Factory.convertToPublic(coreEncLayer.cell)!!
                .also { _cell = it }
        }

    // Override the clone method to return the correct type of Layer object
    override fun clone(): EncLayer {
        // clone() produces a new core layer. Wrapping it through the Factory returns an EncLayer
        // rather than a base Layer.
        return Factory.convertToPublic(coreEncLayer.clone() as CoreENCLayer)!!
    }

    internal object Factory : WrapperCachingFactory<CoreENCLayer, EncLayer>(
        { core, addToCache -> EncLayer(core, addToCache) }
    )
}
