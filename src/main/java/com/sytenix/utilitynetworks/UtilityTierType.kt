package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTierType

/**
 * The tier split specification.
 */
public sealed class UtilityTierType(internal val coreUtilityTierType: CoreUtilityTierType) {
  /**
   * The utility tiers are split by rank only (like level 1, 2, 3, 4, etc).
   */
  public object Hierarchical : UtilityTierType(CoreUtilityTierType.HIERARCHICAL)
  
  /**
   * The utility tiers are split by rank and tier partitioning field (e.g. Voltage). Partitioned field is applied to only a subset of asset types.
   */
  public object Partitioned : UtilityTierType(CoreUtilityTierType.PARTITIONED)
  
  internal object Factory {
    /**
     * Each core constant maps to one singleton object. An unknown value throws
     * IllegalArgumentException instead of returning null.
     */
    fun convertToPublic(coreUtilityTierType: CoreUtilityTierType): UtilityTierType {
      return when (coreUtilityTierType) {
        CoreUtilityTierType.HIERARCHICAL -> Hierarchical
        CoreUtilityTierType.PARTITIONED -> Partitioned
        else -> throw IllegalArgumentException("Could not convert internal CoreUtilityTierType enum value to public type.")
      }
    }
  }
}
