/*
 * Maps native integer codes to the two feed accuracy modes of a fence geotrigger and back.
 */
package com.sytenix.internal.jni;

public enum CoreFenceGeotriggerFeedAccuracyMode {
   USEGEOMETRY(0),
   USEGEOMETRYWITHACCURACY(1);
   private final int mValue;

  CoreFenceGeotriggerFeedAccuracyMode(int value) {
      mValue = value;
   }

   /**
    * Matches by stored code, not by ordinal, so 1 yields USEGEOMETRYWITHACCURACY. Any other code
    * than 0 or 1 throws UnsupportedOperationException.
    */
   public static CoreFenceGeotriggerFeedAccuracyMode fromValue(int value) {

      CoreFenceGeotriggerFeedAccuracyMode result = null;
      for (CoreFenceGeotriggerFeedAccuracyMode type : CoreFenceGeotriggerFeedAccuracyMode.values()) {
         if (value == type.mValue) {
            result = type;
            break;
         }
      }
      if (result == null) {
         throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceGeotriggerFeedAccuracyMode.values()");
      }
      return result;
   }

   public int getValue() {
      return mValue;
   }

}
