package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreFillSymbolLayer

/**
 * Internal class for implementing a FillSymbolLayer from [CoreFillSymbolLayer].
 */
internal class FillSymbolLayerImpl(
    coreFillSymbolLayer: CoreFillSymbolLayer
) : FillSymbolLayer(coreFillSymbolLayer)
