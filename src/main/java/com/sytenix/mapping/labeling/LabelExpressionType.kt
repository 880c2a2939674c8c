/*
 * Maps the three core label expression types to public singleton objects, each holding its core
 * value, with an internal factory converting core values back to them.
 */
package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreLabelExpressionType

/**
 * Indicates the type of LabelExpression this is.
 */
public sealed class LabelExpressionType protected constructor(
    internal val coreLabelExpressionType: CoreLabelExpressionType) {

    /**
     * The arcade label expression type
     */
    public object ArcadeLabelExpression: LabelExpressionType(
        CoreLabelExpressionType.ARCADELABELEXPRESSION)

    /**
     * The simple label expression type
     */
    public object SimpleLabelExpression: LabelExpressionType(
        CoreLabelExpressionType.SIMPLELABELEXPRESSION)

    /**
     * The webmap label expression type
     */
    public object WebmapLabelExpression: LabelExpressionType(
        CoreLabelExpressionType.WEBMAPLABELEXPRESSION)

    internal object Factory {
        /**
         * Conversion is strict: any core value other than the three listed throws
         * IllegalArgumentException, so callers such as LabelExpression.objectType fail rather than
         * get null.
         */
        fun convertToPublic(
            coreLabelExpressionType: CoreLabelExpressionType): LabelExpressionType =
            when (coreLabelExpressionType) {
                // Each branch returns the shared singleton, so results can be compared by
                // identity.
                CoreLabelExpressionType.ARCADELABELEXPRESSION ->
                    ArcadeLabelExpression
                CoreLabelExpressionType.SIMPLELABELEXPRESSION ->
                    SimpleLabelExpression
                CoreLabelExpressionType.WEBMAPLABELEXPRESSION ->
                    WebmapLabelExpression
                else -> throw IllegalArgumentException("Could not convert internal " +
                    "CoreLabelExpressionType enum value to public type.")
            }
    }
}
