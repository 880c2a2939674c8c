package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityPropagatorFunctionType

/**
 * Defines how a network attribute is propagated over connected features in a utility network.
 */
public sealed class UtilityPropagatorFunctionType(internal val coreUtilityPropagatorFunctionType: CoreUtilityPropagatorFunctionType) {
  
  /**
   * Propagates a network attribute using a bitwise logical AND operation.
   */
  public object BitwiseAnd : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.BITWISEAND)
  
  /**
   * Propagates the maximum value of a network attribute.
   */
  public object Max : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.MAX)
  
  /**
   * Propagates the minimum value of a network attribute.
   */
  public object Min : UtilityPropagatorFunctionType(CoreUtilityPropagatorFunctionType.MIN)
  
  internal object Factory {
    /**
     * Returns the singleton matching the core function type, one case per object above. Any other
     * core value throws IllegalArgumentException rather than falling back to a default type.
     */
    fun convertToPublic(coreUtilityPropagatorFunctionType: CoreUtilityPropagatorFunctionType): UtilityPropagatorFunctionType {
      return when (coreUtilityPropagatorFunctionType) {
        CoreUtilityPropagatorFunctionType.BITWISEAND -> BitwiseAnd
        CoreUtilityPropagatorFunctionType.MAX -> Max
        CoreUtilityPropagatorFunctionType.MIN -> Min
        else -> throw IllegalArgumentException("Could not convert internal CoreUtilityPropagatorFunctionType enum value to public type.")
      }
    }
  }
}
