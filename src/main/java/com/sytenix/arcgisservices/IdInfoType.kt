/*
 * Public sealed mirror of the core id-info type enum: each singleton keeps its core constant, and
 * Factory maps a core constant back to its singleton, so all four listed values round-trip
 * exactly.
 */
package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreIdInfoType

public sealed class IdInfoType(internal val coreIdInfoType: CoreIdInfoType) {
  public object Unknown : IdInfoType(CoreIdInfoType.UNKNOWN)
  public object IdInfo : IdInfoType(CoreIdInfoType.IDINFO)
  public object MapServiceLayerIdInfo : IdInfoType(CoreIdInfoType.MAPSERVICELAYERIDINFO)
  public object FeatureServiceLayerIdInfo : IdInfoType(CoreIdInfoType.FEATURESERVICELAYERIDINFO)

  internal object Factory {
    /**
     * Any core value without a branch here throws IllegalArgumentException instead of falling back
     * to Unknown.
     */
    fun convertToPublic(internal: CoreIdInfoType): IdInfoType = when(internal) {
      CoreIdInfoType.UNKNOWN -> Unknown
      CoreIdInfoType.IDINFO -> IdInfo
      CoreIdInfoType.MAPSERVICELAYERIDINFO -> MapServiceLayerIdInfo
      CoreIdInfoType.FEATURESERVICELAYERIDINFO -> FeatureServiceLayerIdInfo
      else -> throw IllegalArgumentException("Could not convert internal CoreIdInfoType enum value to public type.")
    }
  }
}
