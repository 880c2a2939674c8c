package com.sytenix.geometry

import com.sytenix.internal.jni.CoreGARSConversionMode

/**
 * The mode used to convert geographic locations to GARS coordinates.
 */
public sealed class GarsConversionMode(
  internal val coreGarsConversionMode: CoreGARSConversionMode
) {

  /**
   * Use the center point of the grid square when computing the GARS coordinates.
   */
  public object Center : GarsConversionMode(CoreGARSConversionMode.CENTER)

  /**
   * Use the lower left point of the grid square when computing the GARS coordinates.
   */
  public object LowerLeft : GarsConversionMode(CoreGARSConversionMode.LOWERLEFT)

  /**
   * Maps each core value to its singleton object, so callers can compare modes by identity.
   */
  public object Factory {
    public fun convertToPublic(coreGarsConversionMode: CoreGARSConversionMode): GarsConversionMode =
      when (coreGarsConversionMode) {
        CoreGARSConversionMode.CENTER -> Center
        // Any core value other than these two throws instead of returning null.
        CoreGARSConversionMode.LOWERLEFT -> LowerLeft
        else -> throw IllegalArgumentException("Could not convert internal CoreGARSConversionMode enum value to public type.")
      }
  }
}
