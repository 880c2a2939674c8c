/*
 * Pairs each native direction-support constant with one public singleton, which keeps its constant
 * for calls into the core, while the internal factory maps core values back to those singletons.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreNetworkDirectionsSupport

/**
 * Enumeration of directions supported by a network dataset or layer.
 */
public sealed class NetworkDirectionsSupport(
  internal val coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport
) {
  /**
   * Direction support unknown.
   */
  public object Unknown : NetworkDirectionsSupport(CoreNetworkDirectionsSupport.UNKNOWN)

  /**
   * Network does not support directions.
   */
  public object Unsupported : NetworkDirectionsSupport(CoreNetworkDirectionsSupport.UNSUPPORTED)

  /**
   * Network supports directions.
   */
  public object Supported : NetworkDirectionsSupport(CoreNetworkDirectionsSupport.SUPPORTED)

  /**
   * Only internal code can reach this conversion; callers outside the module see only the three
   * objects.
   */
  internal object Factory {
    /**
     * Any core value other than the three listed throws IllegalArgumentException rather than
     * returning null.
     */
    fun convertToPublic(coreNetworkDirectionsSupport: CoreNetworkDirectionsSupport): NetworkDirectionsSupport =
      when (coreNetworkDirectionsSupport) {
        // Returning the shared object means repeated conversions of UNKNOWN give the identical
        // instance.
        CoreNetworkDirectionsSupport.UNKNOWN -> Unknown
        CoreNetworkDirectionsSupport.UNSUPPORTED -> Unsupported
        CoreNetworkDirectionsSupport.SUPPORTED -> Supported
        else -> throw IllegalArgumentException("Could not convert internal CoreNetworkDirectionsSupport enum value to public type.")
      }
  }
}
