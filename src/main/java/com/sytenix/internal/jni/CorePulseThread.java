package com.sytenix.internal.jni;

/**
 * The threading used to cause pulses.
 */
public enum CorePulseThread {
   /**
    * Pulses are driven by a user-defined thread.
    */
   USERDEFINED(0),
   /**
    * Pulses are driven by the GeoView.
    */
   USEGEOVIEW(1),
   ;

   private final int mValue;

   CorePulseThread(int value) {
      mValue = value;
   }

   /**
    * Linear search over values(). An int other than 0 or 1 throws UnsupportedOperationException
    * instead of returning null.
    */
   public static CorePulseThread fromValue(int value) {
      CorePulseThread enumVal = null;
      for (CorePulseThread v : values()) {
         if (value == v.mValue) {
            enumVal = v;
            break;
         }
      }
      if (enumVal == null)
         throw new UnsupportedOperationException(
         "Value " + value + " not found in CorePulseThread.values()");
      return enumVal;
   }

   public int getValue() {
      return mValue;
   }
}
