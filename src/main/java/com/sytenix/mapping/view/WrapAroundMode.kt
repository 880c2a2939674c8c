package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreWrapAroundMode

/**
 * The wrap around mode
 */
public sealed class WrapAroundMode private constructor(
  internal val coreWrapAroundMode: CoreWrapAroundMode
) {

  /**
   * Wrap around is not active.
   */
  public object Disabled : WrapAroundMode(CoreWrapAroundMode.DISABLED)

  /**
   * Wrap around is active if the used map type supports wrap around.
   */
  public object EnabledWhenSupported : WrapAroundMode(CoreWrapAroundMode.ENABLEDWHENSUPPORTED)

  internal object Factory {
    // convert CoreWrapAroundMode to WrapAroundMode
    internal fun convertToPublic(coreWrapAroundMode: CoreWrapAroundMode): WrapAroundMode {
      // Every core value without a branch here reaches the else and throws
      // IllegalArgumentException, so a new core value needs its own branch.
      return when (coreWrapAroundMode) {
        CoreWrapAroundMode.ENABLEDWHENSUPPORTED -> EnabledWhenSupported
        CoreWrapAroundMode.DISABLED -> Disabled
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreWrapAroundMode enum value to public type."
        )
      }
    }
  }
}
