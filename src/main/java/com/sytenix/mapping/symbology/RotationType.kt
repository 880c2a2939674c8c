package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRotationType

/**
 * Specifies how a symbol rotates.
 */
public sealed class RotationType private constructor(
  internal val coreRotationType: CoreRotationType) {
  
  // The symbol rotates using arithmetic orientation (0 is east, 90 is north, 180 is
  // west, and 270 is south).
  public object Arithmetic: RotationType(CoreRotationType.ARITHMETIC)

  // The symbol rotates following geographic orientation (0 is north, 90 is east, 180 is
  // south, and 270 is west).
  public object Geographic: RotationType(CoreRotationType.GEOGRAPHIC)
  
  internal object Factory {
    
    /**
     * Only ARITHMETIC and GEOGRAPHIC are accepted. Any other core value throws
     * IllegalArgumentException, so a new rotation type needs an object and a branch here.
     */
    fun convertToPublic(coreRotationType: CoreRotationType): RotationType =
      when (coreRotationType) {
        CoreRotationType.ARITHMETIC -> Arithmetic
        CoreRotationType.GEOGRAPHIC -> Geographic
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreRotationType enum value to public type."
        )
      }
    
  }
}
