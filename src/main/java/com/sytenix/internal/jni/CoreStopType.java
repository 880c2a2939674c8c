/*
 * Maps the stop-type ints used by the native stop calls to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreStopType {
  STOP(0),
  WAYPOINT(1),
  RESTBREAK(2);

  private final int mValue;

  CoreStopType(int value) {
    mValue = value;
  }

  /**
   * Scans values() linearly, so fromValue(1) returns WAYPOINT, while any int outside 0 to 2 throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreStopType fromValue(int value) {
    CoreStopType foundType = null;
    for (CoreStopType item : CoreStopType.values()) {
      if (value == item.mValue) {
        foundType = item;
        break;
      }
    }
    if (foundType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreStopType.values()");
    }

    return foundType;
  }

  public int getValue() {
    return mValue;
  }
}
