/*
 * Maps the integer snap state values that cross the native boundary to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreSnapState {
  
  UNSNAPPED(0),
  SNAPPEDTOFEATURE(1),
  SNAPPEDTOGEOMETRYGUIDE(2);

  private final int mValue;
  CoreSnapState(int value) {
    this.mValue = value;
  }
  
  public int getValue() {
    return mValue;
  }
  
  /**
   * Scans values() in order; for example, 2 gives SNAPPEDTOGEOMETRYGUIDE, while 3 throws
   * UnsupportedOperationException instead of returning null.
   */
  public static CoreSnapState fromValue(int value) {
    for (CoreSnapState e : values()) {
      if (value == e.mValue) {
        return e;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSnapState.values()");
  }
}
