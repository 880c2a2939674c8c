@file:JvmName("GeographicTransformationStepKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] representation of the geographic transformation step.
 */
internal val GeographicTransformationStep.coreElementForGeographicTransformationStep: CoreElement
    get() = CoreElement.fromGeographicTransformationStep(coreGeographicTransformationStep)
