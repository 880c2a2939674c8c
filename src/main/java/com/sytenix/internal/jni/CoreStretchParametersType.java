/*
 * Enumerates the object-type ints that native code reports for stretch-parameter handles.
 */
package com.sytenix.internal.jni;

public enum CoreStretchParametersType {
  UNKNOWN(-1),
  MINMAXSTRETCHPARAMETERS(0),
  STANDARDDEVIATIONSTRETCHPARAMETERS(1),
  HISTOGRAMEQUALIZATIONSTRETCHPARAMETERS(2),
  PERCENTCLIPSTRETCHPARAMETERS(3);

  private final int mValue;

  CoreStretchParametersType(int value) {
    mValue = value;
  }

  /**
   * Matches on the stored int, not on ordinal(); the two differ by one because UNKNOWN (-1) is
   * declared first, so MINMAXSTRETCHPARAMETERS has ordinal 1 but value 0.
   */
  public static CoreStretchParametersType fromValue(int value) {
    CoreStretchParametersType foundType = null;
    for (CoreStretchParametersType item : CoreStretchParametersType.values()) {
      if (value == item.mValue) {
        foundType = item;
        break;
      }
    }
    if (foundType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreStretchParametersType.values()");
    }

    return foundType;
  }

  public int getValue() {
    return mValue;
  }
}
