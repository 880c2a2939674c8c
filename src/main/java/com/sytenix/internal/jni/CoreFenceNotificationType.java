/*
 * Maps native integer codes to whether a fence was entered or exited.
 */
package com.sytenix.internal.jni;

public enum CoreFenceNotificationType {
   ENTERED(0),
   EXITED(1);
   private final int mValue;

  CoreFenceNotificationType(int value) {
      mValue = value;
   }

   /**
    * Matches on the stored code, so 1 yields EXITED. An unmatched code throws
    * UnsupportedOperationException instead of returning null.
    */
   public static CoreFenceNotificationType fromValue(int value) {

      CoreFenceNotificationType result = null;
      for (CoreFenceNotificationType type : CoreFenceNotificationType.values()) {
         if (value == type.mValue) {
            result = type;
            break;
         }
      }
      if (result == null) {
         throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceNotificationType.values()");
      }
      return result;
   }

   public int getValue() {
      return mValue;
   }

}
