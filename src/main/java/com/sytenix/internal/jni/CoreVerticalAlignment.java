/*
 * Maps the native integer codes 0 to 3 to BASELINE, BOTTOM, MIDDLE and TOP, and back again.
 */
package com.sytenix.internal.jni;

public enum CoreVerticalAlignment {
  BASELINE(0),
  BOTTOM(1),
  MIDDLE(2),
  TOP(3);

  private final int mValue;

  CoreVerticalAlignment(int value){
    mValue = value;
  }

  /**
   * Searches the four constants in order; fromValue(2) returns MIDDLE, and any code outside 0 to 3
   * throws.
   */
  public static CoreVerticalAlignment fromValue(int value) {
    CoreVerticalAlignment e = null;
    for (CoreVerticalAlignment e2 : CoreVerticalAlignment.values()) {
      if (value == e2.mValue) {
        e = e2;
        break;
      }
    }
    if (e == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreVerticalAlignment.class.getSimpleName() + ".values()");
    }
    return e;
  }

  public int getValue() {
    return mValue;
  }
}
