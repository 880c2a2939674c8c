@file:JvmName("VectorMarkerSymbolElementKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the CoreElement from this VectorMarkerSymbolElement.
 */
internal val VectorMarkerSymbolElement.coreElementForVectorMarkerSymbolElement: CoreElement
  get() = CoreElement.fromVectorMarkerSymbolElement(coreVectorMarkerSymbolElement)
