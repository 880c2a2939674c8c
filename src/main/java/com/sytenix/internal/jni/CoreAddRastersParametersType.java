/*
 * Maps the native integer type codes of add-rasters parameter objects to enum constants and back.
 * fromValue scans values() in order, so fromValue(1) gives FRAMECAMERAADDRASTERSPARAMETERS and any
 * code other than 0 or 1 throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreAddRastersParametersType {
  ADDRASTERSPARAMETERS(0),
  FRAMECAMERAADDRASTERSPARAMETERS(1);

  private final int mValue;

  CoreAddRastersParametersType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreAddRastersParametersType fromValue(int value) {
    CoreAddRastersParametersType result = null;
    for (CoreAddRastersParametersType item : CoreAddRastersParametersType.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }
    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAddRastersParametersType.values()");
    }
    return result;
  }
}
