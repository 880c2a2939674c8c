@file:JvmName("SymbolLayerKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Generates an [CoreElement] wrapping this [SymbolLayer].
 */
internal val SymbolLayer.coreElementForSymbolLayer: CoreElement
  get() = com.sytenix.internal.jni.CoreElement.fromSymbolLayer(coreSymbolLayer)
