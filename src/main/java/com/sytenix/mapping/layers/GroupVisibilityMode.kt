package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreGroupVisibilityMode

/**
 * Behavior of the group layer with respect to its sublayers' visibility as they appear on the map.
 */
public sealed class GroupVisibilityMode(internal val coreGroupVisibilityMode: CoreGroupVisibilityMode) {
  /** Sublayers share one checkbox, and only one child can be visible at a time. */
  public object Exclusive : GroupVisibilityMode(CoreGroupVisibilityMode.EXCLUSIVE)

  /** Each sublayer has its own checkbox and can be in any combination of visibility. The group layer does not have a checkbox. */
  public object Independent : GroupVisibilityMode(CoreGroupVisibilityMode.INDEPENDENT)

  /** Sublayers share one checkbox and can be in any combination of visibility. */
  public object Inherited : GroupVisibilityMode(CoreGroupVisibilityMode.INHERITED)

  /**
   * Maps core values to the three singleton objects, so equal modes are always the same instance.
   */
  internal object Factory {
    /**
     * Converts from the internal type [CoreGroupVisibilityMode] to the public API type [GroupVisibilityMode].
     */
    fun convertToPublic(coreGroupVisibilityMode: CoreGroupVisibilityMode): GroupVisibilityMode =
      when (coreGroupVisibilityMode) {
        // Any core value other than these three throws IllegalArgumentException, so reading
        // visibilityMode fails rather than returning a default.
        CoreGroupVisibilityMode.INDEPENDENT -> Independent
        CoreGroupVisibilityMode.INHERITED -> Inherited
        CoreGroupVisibilityMode.EXCLUSIVE -> Exclusive
        else -> throw IllegalArgumentException("Could not convert internal CoreGroupVisibilityMode enum value to public type.")
      }
  }
}
