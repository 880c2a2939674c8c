/*
 * Maps the integer space effect values used by native code to STARS (0) and TRANSPARENT (1).
 */
package com.sytenix.internal.jni;

public enum CoreSpaceEffect {
  
  STARS(0),
  TRANSPARENT(1);

  private final int mValue;
  CoreSpaceEffect(int value) {
    this.mValue = value;
  }
  
  public int getValue() {
    return mValue;
  }
  
  /**
   * Scans values() in order, so 1 gives TRANSPARENT, and any other value besides 0 throws
   * UnsupportedOperationException.
   */
  public static CoreSpaceEffect fromValue(int value) {
    for (CoreSpaceEffect e : values()) {
      if (value == e.mValue) {
        return e;
      }
    }
    throw new UnsupportedOperationException("Value " + value + " not found in CoreSpaceEffect.values()");
  }
}
