/*
 * Maps native integer codes to elevation-source kinds; fromValue scans values() and throws
 * UnsupportedOperationException for an unmapped code such as 5, instead of returning null or
 * UNKNOWN.
 */
package com.sytenix.internal.jni;

public enum CoreElevationSourceType {
  UNKNOWN(0),
  ARCGISTILEDELEVATIONSOURCE(1),
  RASTERELEVATIONSOURCE(2);

  private final int mValue;

  CoreElevationSourceType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreElevationSourceType fromValue(int value) {
    CoreElevationSourceType result = null;
    CoreElevationSourceType[] list = CoreElevationSourceType.values();
    for (CoreElevationSourceType item : list) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }
    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreElevationSourceType.values()");
    }
    return result;
  }
}
