/*
 * Maps the integer domain codes from native code to enum constants, through fromValue, and back,
 * through getValue.
 */
package com.sytenix.internal.jni;

public enum CoreErrorDomainType {
  UNKNOWN(-1),
  ARCGISRUNTIME(0),
  ARCGISSERVER(1);

  private final int mValue;

  CoreErrorDomainType(int value) {
    mValue = value;
  }

  /**
   * Scans values() in order. For example, -1 gives UNKNOWN, while 2 matches nothing and throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreErrorDomainType fromValue(int value) {
    CoreErrorDomainType mangledEnum = null;
    for (CoreErrorDomainType v : values()) {
      if (value == v.mValue) {
        mangledEnum = v;
        break;
      }
    }
    if (mangledEnum == null) {
      throw new UnsupportedOperationException("Value " + value
        + " not found in CoreErrorDomainType.values()");
    } else {
      return mangledEnum;
    }
  }

  public int getValue() {
    return mValue;
  }
}
