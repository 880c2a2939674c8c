/*
 * Maps horizontal alignment values to and from the int codes that native code uses.
 */
package com.sytenix.internal.jni;

public enum CoreHorizontalAlignment {
  CENTER(0),

  JUSTIFY(1),

  LEFT(2),

  RIGHT(3);


  private final int mValue;

  CoreHorizontalAlignment(int value) {
    mValue = value;
  }
  
  /**
   * Scans values() in order and returns the entry whose code matches, so 2 yields LEFT; a code
   * with no entry, such as 7, throws UnsupportedOperationException.
   */
  public static CoreHorizontalAlignment fromValue(int value) {
    CoreHorizontalAlignment entry = null;
    for (CoreHorizontalAlignment entryFind : CoreHorizontalAlignment.values()) {
      if (value == entryFind.mValue) {
        entry = entryFind;
        break;
      }
    }
    if (entry == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreHorizontalAlignment.values()");
    }
    return entry;
  }

  public int getValue() {
    return mValue;
  }
}
