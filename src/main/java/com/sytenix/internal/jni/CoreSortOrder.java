/*
 * Maps the integer sort order values used by native code to ASCENDING (0) and DESCENDING (1).
 */
package com.sytenix.internal.jni;

public enum CoreSortOrder {
  
  ASCENDING(0),
  DESCENDING(1);

  private final int mValue;
  CoreSortOrder(int value) {
    this.mValue = value;
  }
  
  public int getValue() {
    return mValue;
  }
  
  /**
   * Scans values() in order, so 1 gives DESCENDING, and any value other than 0 or 1 throws
   * UnsupportedOperationException.
   */
  public static CoreSortOrder fromValue(int value) {
    for (CoreSortOrder e : values()) {
      if (value == e.mValue) {
        return e;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSortOrder.values()");
  }
}
