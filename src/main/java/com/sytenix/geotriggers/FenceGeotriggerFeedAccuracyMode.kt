/*
 * Maps the two core fence feed accuracy modes to singleton public objects and back. The private
 * constructor restricts instances to the nested objects, and Factory returns the object matching a
 * core value, so reading the mode back from the core yields the same singleton that was set.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotriggerFeedAccuracyMode

public abstract class FenceGeotriggerFeedAccuracyMode private constructor(
internal val coreFenceGeotriggerFeedAccuracyMode: CoreFenceGeotriggerFeedAccuracyMode) {



  public object UseGeometry : FenceGeotriggerFeedAccuracyMode(
  coreFenceGeotriggerFeedAccuracyMode =
  CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRY) {}

  public object UseGeometryWithAccuracy : FenceGeotriggerFeedAccuracyMode(
  coreFenceGeotriggerFeedAccuracyMode =
  CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRYWITHACCURACY) {}

    public object Factory {
    /**
     * Any other core value throws IllegalArgumentException.
     */
    public fun convertToPublic(coreFenceGeotriggerFeedAccuracyMode:
    CoreFenceGeotriggerFeedAccuracyMode): FenceGeotriggerFeedAccuracyMode = when
    (coreFenceGeotriggerFeedAccuracyMode) {
      CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRY -> UseGeometry
      CoreFenceGeotriggerFeedAccuracyMode.USEGEOMETRYWITHACCURACY -> UseGeometryWithAccuracy
    else -> throw IllegalArgumentException("Could not convert " +
     "internal CoreFenceGeotriggerFeedAccuracyMode enum value " +
     "to public type.")
    }
  }
}
