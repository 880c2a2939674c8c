/*
 * Maps route shape choices to the int codes used across the native boundary.
 */
package com.sytenix.internal.jni;

public enum CoreRouteShapeType {
    NONE(0),
    STRAIGHTLINE(1),
    TRUESHAPEWITHMEASURES(2);

  private final int mValue;
  CoreRouteShapeType(int value) {
    mValue = value;
  }

  /**
   * fromValue searches the values linearly. For example, 2 gives TRUESHAPEWITHMEASURES, while 3
   * throws UnsupportedOperationException.
   */
  public static CoreRouteShapeType fromValue(int value) {
    CoreRouteShapeType foundE = null;
    for(CoreRouteShapeType e : values()) {
      if(value == e.mValue) {
        foundE = e;
        break;
      }
    }
    if (null == foundE) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreRouteShapeType.values()");
    }
    return foundE;
  }

  public int getValue() {
    return mValue;
  }
}
