/*
 * Maps the native integer codes 0, 1 and 2 to PUBLIC, PROTECTED and PRIVATE, and back again.
 */
package com.sytenix.internal.jni;

public enum CoreVersionAccess {
  PUBLIC(0),
  PROTECTED(1),
  PRIVATE(2);

  private final int mValue;

  CoreVersionAccess(int value){
    mValue = value;
  }

  public static CoreVersionAccess fromValue(int value) {
    CoreVersionAccess e = null;
    for (CoreVersionAccess e2 : CoreVersionAccess.values()) {
      if (value == e2.mValue) {
        e = e2;
        break;
      }
    }
    // When nothing matches, for example value 3 or -1, the method throws an exception instead of
    // returning null.
    if (e == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreVersionAccess.class.getSimpleName() + ".values()");
    }
    return e;
  }

  public int getValue() {
    return mValue;
  }
}
