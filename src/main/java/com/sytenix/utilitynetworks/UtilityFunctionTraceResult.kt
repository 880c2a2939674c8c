package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityFunctionTraceResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class representing the result of a function trace.
 */
public class UtilityFunctionTraceResult internal constructor(
  internal val coreUtilityFunctionTraceResult: CoreUtilityFunctionTraceResult
) : UtilityTraceResult(coreUtilityFunctionTraceResult) {

  /**
   * The function outputs calculated during the function trace.
   */
  public val functionOutputs: List<UtilityTraceFunctionOutput>
    get() = coreUtilityFunctionTraceResult.functionOutputs.convertToPublic()

  /**
   * Builds the public result from a core result through the internal constructor. functionOutputs
   * is not cached: each read converts the core list again.
   */
  internal object Factory : WrappingFactory<CoreUtilityFunctionTraceResult, UtilityFunctionTraceResult>(
    ::UtilityFunctionTraceResult
  )
}
