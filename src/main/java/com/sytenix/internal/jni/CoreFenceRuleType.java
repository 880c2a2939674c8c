/*
 * Maps native integer codes to the fence rule types enter, exit and enter-or-exit.
 */
package com.sytenix.internal.jni;

public enum CoreFenceRuleType {
   ENTER(0),
   EXIT(1),
   ENTEROREXIT(2);
   private final int mValue;

  CoreFenceRuleType(int value) {
      mValue = value;
   }

   /**
    * Looks up by stored code, so 2 yields ENTEROREXIT. Any code outside 0 to 2 throws
    * UnsupportedOperationException.
    */
   public static CoreFenceRuleType fromValue(int value) {

      CoreFenceRuleType result = null;
      for (CoreFenceRuleType type : CoreFenceRuleType.values()) {
         if (value == type.mValue) {
            result = type;
            break;
         }
      }
      if (result == null) {
         throw new UnsupportedOperationException("Value " + value + " not found in CoreFenceRuleType.values()");
      }
      return result;
   }

   public int getValue() {
      return mValue;
   }

}
