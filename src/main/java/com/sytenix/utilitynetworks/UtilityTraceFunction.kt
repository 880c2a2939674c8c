package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTraceFunction
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility trace function.
 */
public class UtilityTraceFunction internal constructor(
  internal val coreUtilityTraceFunction: CoreUtilityTraceFunction
) {
  /**
   * Creates a [UtilityTraceFunction] with the specified [functionType], [networkAttribute] and
   * optional [condition].
   *
   * @param functionType the function type to be used in the trace function
   * @param networkAttribute the network attribute to be used in the trace function
   * @param condition the trace condition to apply to the trace
   */
  public constructor(functionType: UtilityTraceFunctionType, networkAttribute: UtilityNetworkAttribute, condition: UtilityTraceCondition? = null) : this(
    createCoreUtilityTraceFunction(functionType, networkAttribute, condition)
  ) {
    // Keeping the caller's own wrappers means the getters hand back these same instances instead
    // of building new wrappers from the core object.
    _networkAttribute = networkAttribute
    _condition = condition
  }

  /**
   * Stays uninitialized when built through the internal constructor, as Factory does; the getter
   * then wraps the core attribute on first read and caches it.
   */
  private lateinit var _networkAttribute: UtilityNetworkAttribute

  /**
   * The network attribute in the trace function.
   */
  public val networkAttribute: UtilityNetworkAttribute get() {
    if (this::_networkAttribute.isInitialized) {
      return _networkAttribute
    }
    // Throws NullPointerException if the core attribute converts to null.
    _networkAttribute = UtilityNetworkAttribute.Factory.convertToPublic(coreUtilityTraceFunction.networkAttribute)!!
    return _networkAttribute
  }

  /**
   * The function type in the trace function.
   */
  public val functionType: UtilityTraceFunctionType get() {
    return UtilityTraceFunctionType.Factory.convertToPublic(coreUtilityTraceFunction.functionType)
  }

  private var _condition: UtilityTraceCondition? = null

  /**
   * The trace condition in the trace function.
   */
  public var condition: UtilityTraceCondition?
  get() {
    // Only a non-null result is cached, so while the condition is null every read asks the core
    // object again.
    return _condition ?: UtilityTraceCondition.Factory.convertToPublic(coreUtilityTraceFunction.condition).also {
      _condition = it
    }
  }
  set(value) {
    // Cache and core are updated together so the getter and the core trace agree; null clears
    // both.
    _condition = value
    coreUtilityTraceFunction.condition = value?.coreUtilityTraceCondition
  }

  internal companion object {
    private fun createCoreUtilityTraceFunction(
      functionType: UtilityTraceFunctionType,
      networkAttribute: UtilityNetworkAttribute,
      condition: UtilityTraceCondition? = null
    ): CoreUtilityTraceFunction {
      // A null condition selects the two-argument core constructor rather than passing a null
      // condition.
      return if (condition == null) {
        CoreUtilityTraceFunction(functionType.coreUtilityTraceFunctionType, networkAttribute.coreUtilityNetworkAttribute)
      } else {
        CoreUtilityTraceFunction(
          functionType.coreUtilityTraceFunctionType,
          networkAttribute.coreUtilityNetworkAttribute,
          condition.coreUtilityTraceCondition
        )
      }
    }
  }

  internal object Factory : WrappingFactory<CoreUtilityTraceFunction, UtilityTraceFunction>(::UtilityTraceFunction)
}
