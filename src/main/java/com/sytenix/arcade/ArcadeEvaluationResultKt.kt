@file:JvmName("ArcadeEvaluationResultKt")

package com.sytenix.arcade

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] created from this [ArcadeEvaluationResult] by [CoreElement.fromArcadeEvaluationResult].
 */
public val ArcadeEvaluationResult.coreElementForArcadeEvaluationResult: CoreElement
    get() = CoreElement.fromArcadeEvaluationResult(coreArcadeEvaluationResult)
