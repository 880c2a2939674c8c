@file:JvmName("PolygonBarrierKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the PolygonBarrier as an element.
 */
internal val PolygonBarrier.coreElementForPolygonBarrier: CoreElement
  get() = CoreElement.fromPolygonBarrier(corePolygonBarrier)
