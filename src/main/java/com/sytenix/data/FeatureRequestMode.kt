/*
 * Exposes the internal CoreFeatureRequestMode enum as a sealed class whose four singleton objects
 * each carry their internal value in coreFeatureRequestMode, so passing a mode inward needs no
 * lookup. The Factory maps the other way, turning an internal value back into the matching
 * singleton.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureRequestMode

/**
 * Enumerated types of data requests.
 */
public sealed class FeatureRequestMode(internal val coreFeatureRequestMode: CoreFeatureRequestMode) {

  public object Factory {
    public fun convertToPublic(coreFeatureRequestMode: CoreFeatureRequestMode): FeatureRequestMode {
      // Only the four listed values map; any other internal value throws IllegalArgumentException
      // instead of falling back to Undefined.
      return when (coreFeatureRequestMode) {
        CoreFeatureRequestMode.UNDEFINED -> Undefined
        CoreFeatureRequestMode.ONINTERACTIONCACHE -> OnInteractionCache
        CoreFeatureRequestMode.ONINTERACTIONNOCACHE -> OnInteractionNoCache
        CoreFeatureRequestMode.MANUALCACHE -> ManualCache

        else -> throw IllegalArgumentException("Could not convert internal CoreFeatureRequestMode enum value to public type.")
      }
    }
  }

  /**
   * The undefined mode.
   */
  public object Undefined :
    FeatureRequestMode(CoreFeatureRequestMode.UNDEFINED)

  /**
   * The on-interaction cache mode.
   */
  public object OnInteractionCache :
    FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONCACHE)

  /**
   * The on-interaction no cache mode.
   */
  public object OnInteractionNoCache :
    FeatureRequestMode(CoreFeatureRequestMode.ONINTERACTIONNOCACHE)

  /**
   * The manual cache mode.
   */
  public object ManualCache :
    FeatureRequestMode(CoreFeatureRequestMode.MANUALCACHE)
}
