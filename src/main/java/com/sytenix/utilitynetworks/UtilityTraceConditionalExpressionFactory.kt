/*
 * Wraps a core conditional expression in its public subtype by switching on the core type tag, the
 * same dispatch as the trace condition factory but typed to expressions.
 * UtilityTraceAndCondition's left and right getters call it when the constructor was not given
 * wrappers, and then store the result in their backing fields.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceConditionalExpression
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory that wraps core conditional expressions in their public subtypes.
 */
internal open class UtilityTraceConditionalExpressionFactory :
  ArcGISFactory<CoreUtilityTraceConditionalExpression, UtilityTraceConditionalExpression>() {

  /**
   * Null input or an unrecognised tag returns null; a null from a subtype factory throws
   * NullPointerException here, and a null result reaching the AND getters throws there through
   * their own !!.
   */
  override fun convertToPublic(coreObject: CoreUtilityTraceConditionalExpression?): UtilityTraceConditionalExpression? {
    coreObject?.let {
      return when (coreObject.objectType) {
        CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON -> UtilityCategoryComparison.Factory.convertToPublic(
          coreObject as CoreUtilityCategoryComparison
        )!!
        CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON -> UtilityNetworkAttributeComparison.Factory.convertToPublic(
          coreObject as CoreUtilityNetworkAttributeComparison
        )!!
        CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION -> UtilityTraceAndCondition.Factory.convertToPublic(
          coreObject as CoreUtilityTraceAndCondition
        )!!
        CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION -> UtilityTraceOrCondition.Factory.convertToPublic(
          coreObject as CoreUtilityTraceOrCondition
        )!!
        else -> null
      }
    }
    // Reached only when coreObject is null, because every when branch returns from inside let.
    return null
  }
}
