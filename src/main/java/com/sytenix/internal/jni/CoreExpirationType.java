/*
 * Pairs two access policies for expired content with the integers 0 and 1 used by native code.
 */
package com.sytenix.internal.jni;

public enum CoreExpirationType {
  ALLOWEXPIREDACCESS(0),
  PREVENTEXPIREDACCESS(1);

  private final int mValue;

  CoreExpirationType(int value) {
    mValue = value;
  }

  /**
   * fromValue(0) returns ALLOWEXPIREDACCESS, and fromValue(1) returns PREVENTEXPIREDACCESS. Any
   * other value throws UnsupportedOperationException.
   */
  public static CoreExpirationType fromValue(int value) {
    CoreExpirationType mangledEnum = null;
    for (CoreExpirationType v : values()) {
      if (value == v.mValue) {
        mangledEnum = v;
        break;
      }
    }
    if (mangledEnum == null) {
      throw new UnsupportedOperationException("Value " + value
        + " not found in CoreExpirationType.values()");
    } else {
      return mangledEnum;
    }
  }

  public int getValue() {
    return mValue;
  }
}
