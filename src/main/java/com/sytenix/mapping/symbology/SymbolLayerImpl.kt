package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayer

/**
 * A concrete implementation for [SymbolLayer].
 */
internal class SymbolLayerImpl(coreSymbolLayer: CoreSymbolLayer) : SymbolLayer(coreSymbolLayer)
