package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolSizeUnits

/**
 * Provides the set of unit types allowed for symbol sizes.
 */
public sealed class SymbolSizeUnits private constructor(internal val coreSymbolSizeUnits: CoreSymbolSizeUnits) {
  /** Symbol size represented in Device Independent Points (DIPs) on screen.  */
  public object Dips : SymbolSizeUnits(CoreSymbolSizeUnits.DIPS)

  /** Symbol size represented in meters on the ground.  */
  public object Meters : SymbolSizeUnits(CoreSymbolSizeUnits.METERS)

  internal object Factory {
    /**
     * Maps each core unit to its singleton. Any other core value throws IllegalArgumentException.
     */
    fun convertToPublic(coreSymbolSizeUnits: CoreSymbolSizeUnits): SymbolSizeUnits {
      return when (coreSymbolSizeUnits) {
        CoreSymbolSizeUnits.DIPS -> Dips
        CoreSymbolSizeUnits.METERS -> Meters
        else -> throw IllegalArgumentException("Could not convert internal CoreSymbolSizeUnits enum value to public type.")
      }
    }
  }
}
