package com.sytenix.internal.jni;

/**
 * This enumeration defines the possible simple marker symbol styles.
 * */
public enum CoreSimpleMarkerSymbolStyle {
  /**
   * A marker in the form of a circle.
   * */
  CIRCLE(0),
  /**
   * A marker in the form of a cross.
   * */
  CROSS(1),
  /**
   * A marker in the form of a diamond.
   * */
  DIAMOND(2),
  /**
   * A marker in the form of a square.
   * */
  SQUARE(3),
  /**
   * A marker in the form of a triangle.
   * */
  TRIANGLE(4),
  /**
   * A marker in the form of an "x".
   * */
  X(5);

  /**
   * Numbers exchanged with native code by the marker style getter and setter. Renumbering breaks
   * that mapping.
   */
  private final int mValue;

  private CoreSimpleMarkerSymbolStyle(int value) {
    this.mValue = value;
  }

  /**
   * Never returns null. The constants cover 0 to 5, so fromValue(6) throws
   * UnsupportedOperationException.
   */
  public static CoreSimpleMarkerSymbolStyle fromValue(int value) {
    CoreSimpleMarkerSymbolStyle result = null;
    for (CoreSimpleMarkerSymbolStyle item : CoreSimpleMarkerSymbolStyle.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value
          + " not found in CoreSimpleMarkerSymbolStyle.values()");
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
