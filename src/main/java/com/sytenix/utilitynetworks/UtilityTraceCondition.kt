package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceCondition

/**
 * A trace condition which outlines requirements for trace propagation.
 *
 * ## See Also
 *   UtilityNetworkAttributeComparison
 *   UtilityCategoryComparison
 *   UtilityTraceOrCondition
 *   UtilityTraceAndCondition
 */
public sealed class UtilityTraceCondition(
  internal val coreUtilityTraceCondition: CoreUtilityTraceCondition
) {
  /**
   * Read from the core object on every access. It throws if the core reports a type that the
   * public enum cannot map.
   */
  internal val objectType: UtilityTraceConditionType
    get() = UtilityTraceConditionType.Factory.convertToPublic(
      coreUtilityTraceCondition.objectType
    )

  internal object Factory : UtilityTraceConditionFactory()
}
