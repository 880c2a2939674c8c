@file:JvmName("ArcGISSublayerKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Extension to get a [CoreElement] from a public facing [ArcGISSublayer].
 */
internal val ArcGISSublayer.coreElementForArcGISSublayer: CoreElement
  get() = CoreElement.fromArcGISSublayer(coreArcGISSublayer)
