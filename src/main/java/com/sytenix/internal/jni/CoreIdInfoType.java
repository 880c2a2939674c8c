/*
 * Maps the integer kinds reported by native code to enum constants and back, with -1 reserved for
 * UNKNOWN.
 */
package com.sytenix.internal.jni;

public enum CoreIdInfoType {
  UNKNOWN(-1),
  IDINFO(0),
  MAPSERVICELAYERIDINFO(1),
  FEATURESERVICELAYERIDINFO(2);

  private final int mValue;

  CoreIdInfoType(int value) {
    mValue = value;
  }

  /**
   * Scans the four constants in order. For example, 2 returns FEATURESERVICELAYERIDINFO, -1
   * returns UNKNOWN, and 5 matches nothing and throws UnsupportedOperationException.
   */
  public static CoreIdInfoType fromValue(int value) {
    CoreIdInfoType objectToReturn = null;
    CoreIdInfoType[] objectValues = values();
    int objectValuesLength = objectValues.length;
    for (int i = 0; i < objectValuesLength; i++) {
      CoreIdInfoType ot = objectValues[i];
      if (value == ot.mValue) {
        objectToReturn = ot;
        break;
      }
    }

    if (objectToReturn == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreIdInfoType.values()");
    }

    return objectToReturn;
  }

  public int getValue() {
    return mValue;
  }
}
