@file:JvmName("PolylineBarrierKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the polyline barrier as an element.
 */
internal val PolylineBarrier.coreElementForPolylineBarrier: CoreElement
  get() = CoreElement.fromPolylineBarrier(corePolylineBarrier)
