@file:JvmName("PopupExpressionEvaluationKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val PopupExpressionEvaluation.coreElementForPopupExpressionEvaluation : CoreElement
  get() = CoreElement.fromPopupExpressionEvaluation(corePopupExpressionEvaluation)
