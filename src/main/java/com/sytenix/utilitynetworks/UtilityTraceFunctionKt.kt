@file:JvmName("UtilityTraceFunctionKt")

package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreElement

/**
 * The corresponding [CoreElement] for the corresponding [UtilityTraceFunction]
 * object
 */
internal val UtilityTraceFunction.coreElementForUtilityTraceFunction: CoreElement
  get() = CoreElement.fromUtilityTraceFunction(coreUtilityTraceFunction)
