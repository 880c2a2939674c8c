package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreMarkerSymbolLayer

/**
 * A MarkerSymbolLayer represents the base of a symbol layer which is rendered for marker symbols.
 */
public class MarkerSymbolLayerImpl internal constructor(
    coreMarkerSymbolLayer: CoreMarkerSymbolLayer,
) : MarkerSymbolLayer(coreMarkerSymbolLayer)
