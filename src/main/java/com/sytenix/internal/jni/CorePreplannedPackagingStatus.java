package com.sytenix.internal.jni;

/**
 * The packaging status.
 * <p>
 * Indicates the current status of the preplanned map area.
 */
public enum CorePreplannedPackagingStatus {
   /**
    * The packaging status is unknown.
    */
   UNKNOWN(0),
   /**
    * Packaging of the preplanned map area is in progress.
    */
   PROCESSING(1),
   /**
    * Packaging of the preplanned map area has failed.
    */
   FAILED(2),
   /**
    * Packaging of the preplanned map area has completed.
    */
   COMPLETE(3),
   ;
   
   private final int mValue;
   
   CorePreplannedPackagingStatus(int value) {
      mValue = value;
   }
   
   /**
    * Linear search over values(). An int with no matching constant throws
    * UnsupportedOperationException, so callers never receive null.
    */
   public static CorePreplannedPackagingStatus fromValue(int value) {
      CorePreplannedPackagingStatus enumVal = null;
      for (CorePreplannedPackagingStatus v : values()) {
            if(value == v.mValue) {
                enumVal = v;
                break;
            }
        }
        if(enumVal == null)
            throw new UnsupportedOperationException("Value " + value + " not found in CorePreplannedPackagingStatus.values()");
        return enumVal;
   }

   /**
    * This is the number exchanged with native code; use it instead of ordinal().
    */
   public int getValue() {
      return mValue;
   }
}
