package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression

/**
 * A conditional expression which represents a valid conditional statement used as part of a trace parameters.
 */
public sealed class UtilityTraceConditionalExpression(
  internal val coreUtilityTraceConditionalExpression: CoreUtilityTraceConditionalExpression
) : UtilityTraceCondition(coreUtilityTraceConditionalExpression) {
  /**
   * Returns the narrower expression type, so the AND condition getters need no cast.
   */
  internal object Factory : UtilityTraceConditionalExpressionFactory()
}
