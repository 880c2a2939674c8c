package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer

/**
 * FillSymbolLayer is an abstract class extends [SymbolLayer] it is the root class for all fill symbol layers
 */
public sealed class FillSymbolLayer(
    internal val coreFillSymbolLayer : CoreFillSymbolLayer
) : SymbolLayer(coreFillSymbolLayer) {
    /**
     * The `!!` throws NullPointerException when FillSymbolLayerFactory returns null for the cloned
     * core layer.
     */
    override fun clone(): FillSymbolLayer =
        Factory.convertToPublic(coreFillSymbolLayer.clone() as CoreFillSymbolLayer)!!

    internal object Factory : FillSymbolLayerFactory()
}
