/*
 * Turns a core trace condition into its public subtype by reading the core type tag and passing
 * the object to that subtype's own factory. UtilityTraceCondition uses this class as its Factory,
 * so nested AND and OR conditions come back wrapped as their own public classes.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityCategoryComparison
import com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison
import com.sytenix.internal.jni.CoreUtilityTraceAndCondition
import com.sytenix.internal.jni.CoreUtilityTraceCondition
import com.sytenix.internal.jni.CoreUtilityTraceConditionType
import com.sytenix.internal.jni.CoreUtilityTraceOrCondition
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Factory that wraps core trace conditions in their public subtypes.
 */
internal open class UtilityTraceConditionFactory :
  ArcGISFactory<CoreUtilityTraceCondition, UtilityTraceCondition>() {

  /**
   * A null argument gives null, a recognised tag gives a non-null wrapper, and an unrecognised tag
   * also gives null instead of throwing.
   */
  override fun convertToPublic(coreObject: CoreUtilityTraceCondition?): UtilityTraceCondition? {
    coreObject?.let {
      return when (coreObject.objectType) {
        // Each cast holds only while the tag matches the concrete core class; otherwise
        // ClassCastException, and a null from the subtype factory becomes NullPointerException
        // through !!.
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
    // Reached only for a null argument, since the return inside let leaves the whole function.
    return null
  }
}
