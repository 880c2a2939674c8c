/*
 * Maps the two core fence notification values to matching singleton objects of a sealed public
 * type, so callers compare against Entered or Exited. Each object keeps its core value for the
 * reverse direction.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceNotificationType

/**
 * An object to represent whether the fence was entered or exited.
 */
public sealed class FenceNotificationType(
  internal val coreFenceNotificationType: CoreFenceNotificationType
) {
  public object Entered : FenceNotificationType(CoreFenceNotificationType.ENTERED)

  public object Exited : FenceNotificationType(CoreFenceNotificationType.EXITED)

  internal object Factory {
    fun convertToPublic(
      coreFenceNotificationType: CoreFenceNotificationType
    ): FenceNotificationType {
      // Any core value other than the two handled here throws instead of returning null.
      return when (coreFenceNotificationType) {
        CoreFenceNotificationType.ENTERED -> Entered
        CoreFenceNotificationType.EXITED -> Exited
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreFenceNotificationType enum value to public type."
        )
      }
    }
  }
}
