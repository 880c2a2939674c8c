/*
 * Maps the core trace condition type enum onto a sealed set of singleton objects, one for each
 * supported kind, and each object keeps its core value. UtilityTraceCondition.objectType calls
 * this Factory on every read, and because the results are objects, two reads of the same kind give
 * the identical instance.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceConditionType

/**
 * Enum that defines the types of utility trace conditions available for traversability expressions.
 */
public sealed class UtilityTraceConditionType(
  internal val coreUtilityTraceConditionType: CoreUtilityTraceConditionType
) {

  /**
   * Utility network attribute comparison.
   */
  public object UtilityNetworkAttributeComparison :
    UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON)

  /**
   * Utility category comparison.
   */
  public object UtilityCategoryComparison :
    UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON)

  /**
   * Utility trace AND condition.
   */
  public object UtilityTraceAndCondition :
    UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION)

  /**
   * Utility trace OR condition.
   */
  public object UtilityTraceOrCondition :
    UtilityTraceConditionType(CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION)

  /**
   * Only the four listed core values convert; any other throws IllegalArgumentException, whereas
   * the condition factories return null for an unknown tag.
   */
  internal object Factory {
    fun convertToPublic(
      coreUtilityTraceConditionType: CoreUtilityTraceConditionType
    ): UtilityTraceConditionType {
      // For example, UTILITYTRACEANDCONDITION yields the UtilityTraceAndCondition object, whose
      // coreUtilityTraceConditionType is that same value, so the round trip keeps it.
      return when (coreUtilityTraceConditionType) {
        CoreUtilityTraceConditionType.UTILITYNETWORKATTRIBUTECOMPARISON -> UtilityNetworkAttributeComparison
        CoreUtilityTraceConditionType.UTILITYCATEGORYCOMPARISON -> UtilityCategoryComparison
        CoreUtilityTraceConditionType.UTILITYTRACEANDCONDITION -> UtilityTraceAndCondition
        CoreUtilityTraceConditionType.UTILITYTRACEORCONDITION -> UtilityTraceOrCondition
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreUtilityTraceConditionType enum value to public type."
        )
      }
    }
  }
}
