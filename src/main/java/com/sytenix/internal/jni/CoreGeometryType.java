/*
 * Maps each geometry type to a fixed integer and back, so the type can travel to native code as a
 * number; fromValue scans values() for a matching number.
 */
package com.sytenix.internal.jni;

/**
 * The type of a geometry. Each constant's number is what getValue returns and what fromValue matches;
 * CoreGeometry.createFromHandle picks the wrapper class from it.
 */
public enum CoreGeometryType {
  /**
   * The numbers start at -1, so each one is its ordinal minus one: fromValue(1) returns ENVELOPE,
   * whose ordinal is 2, and ordinal() cannot stand in for getValue.
   */
  UNKNOWN(-1),

  POINT(0),

  ENVELOPE(1),

  POLYLINE(2),

  POLYGON(3),

  MULTIPOINT(4),

  ;

  private final int mValue;

  private CoreGeometryType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  /**
   * Unknown values throw UnsupportedOperationException instead of returning null.
   */
  public static CoreGeometryType fromValue(int value) {
    CoreGeometryType returnEnum = null;
    for (CoreGeometryType item : CoreGeometryType.values()) {
      if (value == item.getValue()) {
        returnEnum = item;
        break;
      }
    }
    if (returnEnum == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryType.values()");
    }
    return returnEnum;
  }
}
