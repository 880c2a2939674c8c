package com.sytenix.internal.jni;

/**
 * Updates options to download.
 * <p>
 * These options describe which updates will be downloaded for this map area.
 */
public enum CorePreplannedScheduledUpdatesOption {
   /**
    * Do not download updates.
    */
   NOUPDATES(0),
   /**
    * Download all available updates.
    */
   DOWNLOADALLUPDATES(1),
   ;
   
   private final int mValue;
   
   CorePreplannedScheduledUpdatesOption(int value) {
      mValue = value;
   }
   
   /**
    * Linear search over values(). An unmatched int throws UnsupportedOperationException rather
    * than returning null.
    */
   public static CorePreplannedScheduledUpdatesOption fromValue(int value) {
      CorePreplannedScheduledUpdatesOption enumVal = null;
      for (CorePreplannedScheduledUpdatesOption v : values()) {
            if(value == v.mValue) {
                enumVal = v;
                break;
            }
        }
        if(enumVal == null)
            throw new UnsupportedOperationException("Value " + value + " not found in CorePreplannedScheduledUpdatesOption.values()");
        return enumVal;
   }

   /**
    * This is the number exchanged with native code; convert through getValue and fromValue, not
    * ordinal().
    */
   public int getValue() {
      return mValue;
   }
}
