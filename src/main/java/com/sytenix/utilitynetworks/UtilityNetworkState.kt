package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkState
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A utility network's state.
 */
public class UtilityNetworkState internal constructor(internal val coreUtilityNetworkState: CoreUtilityNetworkState) {
  /**
   * Indicates whether the utility network has "dirty areas" that need to be validated.
   */
  public val hasDirtyAreas: Boolean
    get() = coreUtilityNetworkState.hasDirtyAreas

  /**
   * Boolean indicating whether the utility network has been validated and contains errors.
   */
  public val hasErrors: Boolean
    get() = coreUtilityNetworkState.hasErrors

  /**
   * Indicates whether the utility network topology is enabled.
   */
  public fun isNetworkTopologyEnabled(): Boolean = coreUtilityNetworkState.getIsNetworkTopologyEnabled()

  /**
   * Wraps an existing core state. The properties above read through to the core object on each
   * access and keep no copy.
   */
  internal object Factory : WrappingFactory<CoreUtilityNetworkState, UtilityNetworkState>(
    { coreUtilityNetworkState -> UtilityNetworkState(coreUtilityNetworkState) }
  )
}
