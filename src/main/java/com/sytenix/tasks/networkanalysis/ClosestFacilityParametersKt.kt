@file:JvmName("ClosestFacilityParametersKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * ClosestFacilityParameters can be transformed into [CoreElement].
 */
public val ClosestFacilityParameters.coreElementForClosestFacilityParameters: CoreElement
  get() = CoreElement.fromClosestFacilityParameters(coreClosestFacilityParameters)
