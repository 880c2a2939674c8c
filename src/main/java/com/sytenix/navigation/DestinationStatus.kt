package com.sytenix.navigation

import com.sytenix.internal.jni.CoreDestinationStatus

/** The destination status of the tracking session within the route.
 *
 * @property coreDestinationStatus The internal destination status
 */
public sealed class DestinationStatus(
  internal val coreDestinationStatus: CoreDestinationStatus
){
  /** The traveler has not reached its destination */
  public object NotReached : DestinationStatus(CoreDestinationStatus.NOTREACHED)

  /** The traveler is approaching its destination */
  public object Approaching : DestinationStatus(CoreDestinationStatus.APPROACHING)

  /** The traveler has reached its destination */
  public object Reached : DestinationStatus(CoreDestinationStatus.REACHED)

  /**
   * Each core value maps to one shared singleton. Any core value not listed throws
   * IllegalArgumentException, so a new core status needs its own subclass and branch.
   */
  internal object Factory {
    /** Converts from [CoreDestinationStatus] to a [DestinationStatus] */
    fun convertToPublic(coreDestinationStatus: CoreDestinationStatus): DestinationStatus =
      when (coreDestinationStatus) {
        CoreDestinationStatus.NOTREACHED -> NotReached
        CoreDestinationStatus.APPROACHING -> Approaching
        CoreDestinationStatus.REACHED -> Reached
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreDestinationStatus enum value to public type."
        )
    }
  }
}
