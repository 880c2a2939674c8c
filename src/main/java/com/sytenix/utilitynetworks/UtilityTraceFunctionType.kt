package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceFunctionType

/**
 * The type of function to use. Determines which attribute to inspect and the operation to perform.
 */
public sealed class UtilityTraceFunctionType(
  internal val coreUtilityTraceFunctionType: CoreUtilityTraceFunctionType
) {
  /**
   * Adds together the attribute values of all features found so far in the trace.
   */
  public object Add: UtilityTraceFunctionType(CoreUtilityTraceFunctionType.ADD)

  /**
   * Average the attribute values of all features found so far in the trace.
   */
  public object Average: UtilityTraceFunctionType(CoreUtilityTraceFunctionType.AVERAGE)

  /**
   * Count the number of features found so far in the trace.
   */
  public object Count: UtilityTraceFunctionType(CoreUtilityTraceFunctionType.COUNT)

  /**
   * Finds the maximum attribute value out of all features found so far in the trace.
   */
  public object Max: UtilityTraceFunctionType(CoreUtilityTraceFunctionType.MAX)

  /**
   * Finds the minimum attribute value out of all features found so far in the trace.
   */
  public object Min: UtilityTraceFunctionType(CoreUtilityTraceFunctionType.MIN)

  /**
   * Subtracts all of the attribute values found so far in the trace.
   */
  public object Subtract: UtilityTraceFunctionType(CoreUtilityTraceFunctionType.SUBTRACT)

  /**
   * Maps core values back to the singleton objects; each branch must match the core value that
   * object passes to its constructor, or a round trip returns a different type.
   */
  internal object Factory {
    /**
     * Not cached by callers, but because each type is an object, every read returns the same
     * instance; an unlisted core value throws IllegalArgumentException instead of returning null.
     */
    fun convertToPublic(coreUtilityTraceFunctionType: CoreUtilityTraceFunctionType): UtilityTraceFunctionType = when (coreUtilityTraceFunctionType) {
      CoreUtilityTraceFunctionType.ADD -> Add
      CoreUtilityTraceFunctionType.AVERAGE -> Average
      CoreUtilityTraceFunctionType.COUNT -> Count
      CoreUtilityTraceFunctionType.MAX -> Max
      CoreUtilityTraceFunctionType.MIN -> Min
      CoreUtilityTraceFunctionType.SUBTRACT -> Subtract
      else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTraceFunctionType enum value to public type.")
    }
  }
}
