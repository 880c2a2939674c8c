package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A trace condition that compares two utility trace conditional expressions with a logical AND operator.
 */
public class UtilityTraceAndCondition internal constructor(
  internal val coreUtilityTraceAndCondition: CoreUtilityTraceAndCondition
) : UtilityTraceConditionalExpression(coreUtilityTraceAndCondition) {

  /**
   * Creates a new UtilityTraceAndCondition object by passing two conditional expressions.
   *
   * @param leftExpression The left-hand side expression used in the comparison.
   * @param rightExpression The right-hand side expression used in the comparison.
   */
  public constructor(
    leftExpression: UtilityTraceConditionalExpression,
    rightExpression: UtilityTraceConditionalExpression
  ) : this(
    CoreUtilityTraceAndCondition(
      leftExpression.coreUtilityTraceConditionalExpression,
      rightExpression.coreUtilityTraceConditionalExpression,
    )
  ) {
    // Keeping the caller's own wrappers means both getters return exactly the objects passed in,
    // not fresh wrappers of the core children.
    _leftExpression = leftExpression
    _rightExpression = rightExpression
  }

  /**
   * The left-hand side expression used in the comparison.
   */
  private var _leftExpression: UtilityTraceConditionalExpression? = null
  /**
   * Wraps the core left expression on first read and caches it, so later reads return the same
   * instance. The !! means a core expression that is missing or of an unmapped type throws here.
   */
  public val leftExpression: UtilityTraceConditionalExpression
    get() = _leftExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(
      coreUtilityTraceAndCondition.leftExpression
    )!!.also {
      _leftExpression = it
    }

  /**
   * The right-hand side expression used in the comparison.
   */
  private var _rightExpression: UtilityTraceConditionalExpression? = null
  /**
   * Same lazy wrap and cache as the left expression, with the same !! failure on a missing or
   * unmapped core expression.
   */
  public val rightExpression: UtilityTraceConditionalExpression
    get() = _rightExpression ?: UtilityTraceConditionalExpression.Factory.convertToPublic(
      coreUtilityTraceAndCondition.rightExpression
    )!!.also {
      _rightExpression = it
    }

  /**
   * Wraps through the internal constructor, which leaves both caches empty, so the children are
   * wrapped on first read.
   */
  internal object Factory :
    WrappingFactory<CoreUtilityTraceAndCondition, UtilityTraceAndCondition>(
      ::UtilityTraceAndCondition
    )
}
