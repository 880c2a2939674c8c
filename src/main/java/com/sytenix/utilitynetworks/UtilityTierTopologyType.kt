package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierTopologyType

/**
 * The non-loop topology of the `UtilityTier`.
 */
public sealed class UtilityTierTopologyType(internal val coreUtilityTierTopologyType: CoreUtilityTierTopologyType) {
  /**
   * The tier's connected assets are topologically connected as a tree.
   */
  public object Radial : UtilityTierTopologyType(CoreUtilityTierTopologyType.RADIAL)
  
  /**
   * The tier's connected assets are topologically connected as a graph.
   */
  public object Mesh : UtilityTierTopologyType(CoreUtilityTierTopologyType.MESH)
  
  internal object Factory {
    /**
     * Each core constant maps to one singleton object. An unknown value throws
     * IllegalArgumentException, so a new core topology needs a branch here.
     */
    fun convertToPublic(coreUtilityTierTopologyType: CoreUtilityTierTopologyType): UtilityTierTopologyType {
      return when (coreUtilityTierTopologyType) {
        CoreUtilityTierTopologyType.RADIAL -> Radial
        CoreUtilityTierTopologyType.MESH -> Mesh
        else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTierTopologyType enum value to public type.")
      }
    }
  }
}
