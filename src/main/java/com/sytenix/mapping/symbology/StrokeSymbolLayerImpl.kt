package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreStrokeSymbolLayer

/**
 * Implementation of [StrokeSymbolLayer] that serves as a fallback type when a concrete
 * [StrokeSymbolLayer] cannot be identified.
 */
internal class StrokeSymbolLayerImpl(coreStrokeSymbolLayer: CoreStrokeSymbolLayer) : StrokeSymbolLayer(coreStrokeSymbolLayer)
