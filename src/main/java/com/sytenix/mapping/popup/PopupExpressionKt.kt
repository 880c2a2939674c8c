@file:JvmName("PopupExpressionKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * @suppress
 */
public val PopupExpression.coreElementForPopupExpression : CoreElement
    get() = CoreElement.fromPopupExpression(corePopupExpression)
