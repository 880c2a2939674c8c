/*
 * Wraps a core label expression, passing its expression text through to the core object and
 * mapping the core type to LabelExpressionType.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelExpression

/**
 * LabelExpression is the base class for Arcade, simple and webmap label expressions.
 */
public sealed class LabelExpression(internal val coreLabelExpression: CoreLabelExpression) {

    public var expression: String
        get() = coreLabelExpression.expression
        set(value) {
            coreLabelExpression.expression = value
        }

    /**
     * Throws IllegalArgumentException if the core type has no public counterpart.
     */
    internal val objectType: LabelExpressionType
        get() = LabelExpressionType.Factory.convertToPublic(coreLabelExpression.objectType)

    public abstract fun clone(): LabelExpression

    public object Factory: LabelExpressionFactory()
}
