/*
 * Converts between the native layer's integer codes for feature tiling modes and enum constants,
 * using fromValue for one direction and getValue for the other.
 */
package com.sytenix.internal.jni;

public enum CoreFeatureTilingMode {
   ENABLEDWHENSUPPORTED(0),
   DISABLED(1),
   ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED(2);
   private final int mValue;

  CoreFeatureTilingMode(int value) {
      mValue = value;
   }

   /**
    * Scans values() for a matching code. For example, 2 yields
    * ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED, while an unknown code such as 3 throws
    * UnsupportedOperationException instead of returning null.
    */
   public static CoreFeatureTilingMode fromValue(int value) {

      CoreFeatureTilingMode result = null;
      for (CoreFeatureTilingMode type : CoreFeatureTilingMode.values()) {
         if (value == type.mValue) {
            result = type;
            break;
         }
      }
      if (result == null) {
         throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureTilingMode.values()");
      }
      return result;
   }

   public int getValue() {
      return mValue;
   }

}
