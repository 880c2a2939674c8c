package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreUtilityTraceFunctionBarrier
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines an attribute condition where if the value of an attribute reaches some specified
 * [value], the trace stops traversing past the element.
 */
public class UtilityTraceFunctionBarrier internal constructor(
  internal val coreUtilityTraceFunctionBarrier: CoreUtilityTraceFunctionBarrier
) {
  /**
   * The value is converted to a core element here, but the caller's original object is kept and
   * returned by the value getter.
   */
  public constructor(traceFunction: UtilityTraceFunction, comparisonOperator: UtilityAttributeComparisonOperator, value: Any): this(
    coreUtilityTraceFunctionBarrier = CoreUtilityTraceFunctionBarrier(
      traceFunction.coreUtilityTraceFunction,
      comparisonOperator.coreUtilityAttributeComparisonOperator,
      value.coreElement
    )
  ) {
    _traceFunction = traceFunction
    _value = value
  }

  /**
   * The strategy for comparing [value] to the [traceFunction] result.
   */
  public val comparisonOperator: UtilityAttributeComparisonOperator get() {
    return UtilityAttributeComparisonOperator.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.comparisonOperator)
  }

  /**
   * Uninitialized when created through Factory; the getter then wraps the core trace function once
   * and reuses it.
   */
  private lateinit var _traceFunction: UtilityTraceFunction

  /**
   * The trace function in the barrier.
   */
  public val traceFunction: UtilityTraceFunction get() {
    if (this::_traceFunction.isInitialized) {
      return _traceFunction
    }
    // Throws NullPointerException if the core barrier's trace function converts to null.
    _traceFunction = UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionBarrier.traceFunction)!!
    return _traceFunction
  }

  private lateinit var _value: Any

  /**
   * The boundary value to be evaluated for the [traceFunction] result.
   */
  public val value: Any get() {
    if (this::_value.isInitialized) {
      return _value
    }
    // Converted once and cached; a null conversion result throws NullPointerException.
    _value = coreUtilityTraceFunctionBarrier.value.convertToPublic()!!
    return _value
  }

  internal object Factory : WrappingFactory<CoreUtilityTraceFunctionBarrier, UtilityTraceFunctionBarrier>(::UtilityTraceFunctionBarrier)
}
