/*
 * Mirrors the native parameter direction codes, where 0 is INPUT and 1 is OUTPUT, and converts
 * between the Java enum and those integers.
 */
package com.sytenix.internal.jni;

// Wrapper of native CoreGeoprocessingParameterDirection.
public enum CoreGeoprocessingParameterDirection {
  INPUT(0),
  OUTPUT(1);

  private final int mValue;

  CoreGeoprocessingParameterDirection(int value) {
    mValue = value;
  }
  /**
   * Scans the constants in order, so fromValue(1) returns OUTPUT and fromValue(2) throws
   * UnsupportedOperationException instead of returning null.
   */
  public static CoreGeoprocessingParameterDirection fromValue(int value) {
    CoreGeoprocessingParameterDirection instance = null;
    for (CoreGeoprocessingParameterDirection candidate : CoreGeoprocessingParameterDirection.values()) {
      if (value == candidate.getValue()) {
        instance = candidate;
        break;
      }
    }
    if (instance == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeoprocessingParameterDirection.values()");
    }
    return instance;
  }
  public int getValue() {
    return mValue;
  }
}
