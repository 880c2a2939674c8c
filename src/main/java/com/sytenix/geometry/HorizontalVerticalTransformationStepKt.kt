@file:JvmName("HorizontalVerticalTransformationStepKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping this [HorizontalVerticalTransformationStep].
 */
internal val HorizontalVerticalTransformationStep.coreElementForHorizontalVerticalTransformationStep: CoreElement
  get() = CoreElement.fromHorizontalVerticalTransformationStep(coreHorizontalVerticalTransformationStep)
