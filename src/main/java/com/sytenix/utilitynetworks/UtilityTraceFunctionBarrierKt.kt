@file:JvmName("UtilityTraceFunctionBarrierKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * The corresponding [CoreElement] for the corresponding [UtilityTraceFunctionBarrier].
 */
internal val UtilityTraceFunctionBarrier.coreElementForUtilityTraceFunctionBarrier: CoreElement
  get() = CoreElement.fromUtilityTraceFunctionBarrier(coreUtilityTraceFunctionBarrier)
