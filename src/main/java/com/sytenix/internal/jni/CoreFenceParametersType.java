/*
 * Maps native integer codes to the three kinds of fence parameters that
 * CoreFenceParameters.createFromHandle dispatches on.
 */
package com.sytenix.internal.jni;

public enum CoreFenceParametersType {
   GRAPHICFENCEPARAMETERS(0),
   FEATUREFENCEPARAMETERS(1),
   GRAPHICSOVERLAYFENCEPARAMETERS(2);
   private final int mValue;

  CoreFenceParametersType(int value) {
      mValue = value;
   }

   /**
    * Scans values() for a matching code, so 2 yields GRAPHICSOVERLAYFENCEPARAMETERS. An unknown
    * code throws UnsupportedOperationException.
    */
   public static CoreFenceParametersType fromValue(int value) {

      CoreFenceParametersType result = null;
      for (CoreFenceParametersType type : CoreFenceParametersType.values()) {
         if (value == type.mValue) {
            result = type;
            break;
         }
      }
      if (result == null) {
         throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceParametersType.values()");
      }
      return result;
   }

   public int getValue() {
      return mValue;
   }

}
