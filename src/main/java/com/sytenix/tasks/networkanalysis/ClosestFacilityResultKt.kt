@file:JvmName("ClosestFacilityResultKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * ClosestFacilityResult can be transformed into [CoreElement].
 */
public val ClosestFacilityResult.coreElementForClosestFacilityResult: CoreElement
  get() = CoreElement.fromClosestFacilityResult(coreClosestFacilityResult)
