package com.sytenix.navigation

import com.sytenix.internal.jni.CoreReroutingStrategy

/**
 * An enumeration of strategies for rerouting over the remaining stops.
 *
 * @property coreReroutingStrategy The internal ReroutingStrategy
 */
public sealed class ReroutingStrategy(
  internal val coreReroutingStrategy: CoreReroutingStrategy
){
  /**
   * Reroutes to the next waypoint.
   */
  public object ToNextWaypoint : ReroutingStrategy(CoreReroutingStrategy.TONEXTWAYPOINT)

  /**
   * Reroutes to the next stop.
   */
  public object ToNextStop : ReroutingStrategy(CoreReroutingStrategy.TONEXTSTOP)

  /**
   * Only resequences the remaining stops.
   */
  public object ResequenceStopsOnly : ReroutingStrategy(CoreReroutingStrategy.RESEQUENCESTOPSONLY)

  /**
   * Each core value maps to one shared singleton. Any core value not listed throws
   * IllegalArgumentException, so a new core strategy needs its own subclass and branch.
   */
  internal object Factory {
    /** Converts from [CoreReroutingStrategy] to a [ReroutingStrategy] */
    fun convertToPublic(coreReroutingStrategy: CoreReroutingStrategy): ReroutingStrategy =
      when(coreReroutingStrategy) {
        CoreReroutingStrategy.TONEXTWAYPOINT -> ToNextWaypoint
        CoreReroutingStrategy.TONEXTSTOP -> ToNextStop
        CoreReroutingStrategy.RESEQUENCESTOPSONLY -> ResequenceStopsOnly
        else -> throw IllegalArgumentException("Could not convert internal CoreReroutingStrategy enum value to public type.")
      }
  }
}
