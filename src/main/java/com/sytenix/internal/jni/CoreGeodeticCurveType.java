/*
 * Lists geodetic curve kinds, each fixed to the integer used to exchange it with native code;
 * fromValue maps an integer back by scanning the constants.
 */
package com.sytenix.internal.jni;

public enum CoreGeodeticCurveType {
  GEODESIC(0),

  LOXODROME(1),

  GREATELLIPTIC(2),

  NORMALSECTION(3),

  SHAPEPRESERVING(4),

  ;

  private final int mValue;

  private CoreGeodeticCurveType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * For example, fromValue(3) returns NORMALSECTION, while any value outside 0 to 4 throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreGeodeticCurveType fromValue(int value) {
    CoreGeodeticCurveType returnEnum = null;
    for (CoreGeodeticCurveType item : CoreGeodeticCurveType.values()) {
      if (value == item.getValue()) {
        returnEnum = item;
        break;
      }
    }
    if (returnEnum == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeodeticCurveType.values()");
    }
    return returnEnum;
  }
}
