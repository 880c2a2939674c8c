/*
 * Converts between the integer status codes used by native code and Java constants: fromValue
 * finds the constant for a code, and getValue returns a constant's code.
 */
package com.sytenix.internal.jni;

public enum CoreGeotriggerMonitorStatus {
  STOPPED(0),
  STARTING(1),
  STARTED(2),
  FAILEDTOSTART(3);

  private final int mValue;

  CoreGeotriggerMonitorStatus(int value) {
    mValue = value;
  }

  /**
   * Linear search over the four constants; an unmatched code such as 4 or -1 throws
   * UnsupportedOperationException instead of returning null.
   */
  public static CoreGeotriggerMonitorStatus fromValue(int value) {
    CoreGeotriggerMonitorStatus enumObj = null;
    for (CoreGeotriggerMonitorStatus e : CoreGeotriggerMonitorStatus.values()) {
      if (value == e.mValue) {
        enumObj = e;
        break;
      }
    }

    if (enumObj == null) {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreGeotriggerMonitorStatus.values()");
    }

    return enumObj;
  }

  public int getValue() {
    return mValue;
  }
}
