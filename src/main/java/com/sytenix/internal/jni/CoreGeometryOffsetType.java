/*
 * Maps each way of joining offset segments to a fixed integer and back, so the choice can travel
 * to native code as a number. fromValue scans values() in declaration order and returns the first
 * constant whose number matches.
 */
package com.sytenix.internal.jni;

/**
 * How CoreGeometryEngine.offset joins the offset segments at a vertex. Each constant's number is what
 * getValue returns and what fromValue matches.
 */
public enum CoreGeometryOffsetType {
  MITERED(0),

  BEVELLED(1),

  ROUNDED(2),

  SQUARED(3),

  ;

  private final int mValue;

  private CoreGeometryOffsetType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Unknown values throw UnsupportedOperationException instead of returning null.
   */
  public static CoreGeometryOffsetType fromValue(int value) {
    // Stays null unless the loop finds a match, so fromValue(2) returns ROUNDED while fromValue(4)
    // falls through to the exception below.
    CoreGeometryOffsetType returnEnum = null;
    for (CoreGeometryOffsetType item : CoreGeometryOffsetType.values()) {
      if (value == item.getValue()) {
        returnEnum = item;
        break;
      }
    }
    if (returnEnum == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryOffsetType.values()");
    }
    return returnEnum;
  }
}
