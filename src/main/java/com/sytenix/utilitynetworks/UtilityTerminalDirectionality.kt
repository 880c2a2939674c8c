package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTerminalDirectionality

/**
 * Represents the types of directionality that a `UtilityTerminal` can have.
 */
public sealed class UtilityTerminalDirectionality(internal val coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality) {
  /**
   * The terminal has two directions of flow: downstream (away from the source) and upstream (toward the source).
   */
  public object Bidirectional : UtilityTerminalDirectionality(CoreUtilityTerminalDirectionality.BIDIRECTIONAL)
  
  /**
   * The terminal has only one direction of flow, downstream (away from the source). Devices with this directionality typically connect multiple circuits.
   */
  public object Unidirectional : UtilityTerminalDirectionality(CoreUtilityTerminalDirectionality.UNIDIRECTIONAL)
  
  internal object Factory {
    /**
     * Maps each core constant to its singleton object. Any other value throws
     * IllegalArgumentException rather than returning null, so a new core constant needs its own
     * branch here before it can be exposed.
     */
    fun convertToPublic(coreUtilityTerminalDirectionality: CoreUtilityTerminalDirectionality): UtilityTerminalDirectionality {
      return when (coreUtilityTerminalDirectionality) {
        CoreUtilityTerminalDirectionality.BIDIRECTIONAL -> Bidirectional
        CoreUtilityTerminalDirectionality.UNIDIRECTIONAL -> Unidirectional
        else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTerminalDirectionality enum value to public type.")
      }
    }
  }
}
