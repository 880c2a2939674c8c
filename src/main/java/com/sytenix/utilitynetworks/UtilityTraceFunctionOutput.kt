package com.sytenix.utilitynetworks

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTraceFunctionOutput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the result of a utility trace function.
 */
public class UtilityTraceFunctionOutput internal constructor(
  internal val coreUtilityTraceFunctionOutput: CoreUtilityTraceFunctionOutput
) {
  /**
   * Both properties are wrapped on first read and cached, so repeated reads return the same
   * instance.
   */
  private lateinit var _function: UtilityTraceFunction

  /**
   * The trace function to which this [result] corresponds.
   */
  public val function: UtilityTraceFunction get() {
    if (this::_function.isInitialized) {
      return _function
    }
    _function = UtilityTraceFunction.Factory.convertToPublic(coreUtilityTraceFunctionOutput.function)!!
    return _function
  }

  private lateinit var _result: Any

  /**
   * The result of the trace function.
   */
  public val result: Any get() {
    if (this::_result.isInitialized) {
      return _result
    }
    // Throws NullPointerException when the core result converts to null.
    _result = coreUtilityTraceFunctionOutput.result.convertToPublic()!!
    return _result
  }

  internal object Factory : WrappingFactory<CoreUtilityTraceFunctionOutput, UtilityTraceFunctionOutput>(::UtilityTraceFunctionOutput)
}
