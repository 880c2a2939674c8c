package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An Or condition used to join a utility trace condition to another. Only one condition needs
 * to be satisfied for it to return true.
 *
 * @property leftExpression A UtilityTraceConditionalExpression, see [leftExpression]
 * @property rightExpression A UtilityTraceConditionalExpression, see [rightExpression]
 */
public class UtilityTraceOrCondition internal constructor(
    internal val coreUtilityTraceOrCondition: CoreUtilityTraceOrCondition
) : UtilityTraceConditionalExpression(coreUtilityTraceOrCondition) {

    /**
     * Cached wrapper for the left expression. It stays null until the first read, or until the
     * public constructor sets it.
     */
    private var _leftExpression: UtilityTraceConditionalExpression? = null

    /**
     * The left expression used by this or condition.
     */
    public val leftExpression: UtilityTraceConditionalExpression
        get() {
            // The first read wraps the core left expression and caches it, so later reads return
            // the same instance. The `!!` throws if the conversion yields null.
            return _leftExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceOrCondition.leftExpression)!!.also {
                _leftExpression = it
            }
        }

    private var _rightExpression: UtilityTraceConditionalExpression? = null

    /**
     * The right expression used by this or condition.
     */
    public val rightExpression: UtilityTraceConditionalExpression
        get() {
            return _rightExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(coreUtilityTraceOrCondition.rightExpression)!!.also {
                _rightExpression = it
            }
        }

    /**
     * Creates an utility trace or condition with two conditional expressions.
     */
    public constructor(leftExpression: UtilityTraceConditionalExpression, rightExpression: UtilityTraceConditionalExpression) :
            this(CoreUtilityTraceOrCondition(leftExpression.coreUtilityTraceConditionalExpression, rightExpression.coreUtilityTraceConditionalExpression)) {
        // Caching the caller's own objects means the getters return the instances passed in rather
        // than new wrappers of the same core expressions.
        this._leftExpression = leftExpression
        this._rightExpression = rightExpression
    }

    /**
     * Wraps an existing core condition. The expression caches start empty and fill on first read.
     */
    internal object Factory : WrappingFactory<CoreUtilityTraceOrCondition, UtilityTraceOrCondition>(
        ::UtilityTraceOrCondition
    )
}
