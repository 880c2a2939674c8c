@file:JvmName("PointBarrierKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the core element.
 */
internal val PointBarrier.coreElementForPointBarrier: CoreElement
  get() = CoreElement.fromPointBarrier(corePointBarrier)
