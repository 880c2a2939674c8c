package com.sytenix.internal.jni;

/**
 * This enumeration defines the different styles in which a simple fill symbol can be drawn.
 * */
public enum CoreSimpleFillSymbolStyle {
  /**
   * Diagonal lines from top-right to bottom-left.
   * */
  BACKWARDDIAGONAL(0),
  /**
   * A combination vertical and horizontal lines creating a grid-like pattern.
   * */
  CROSS(1),
  /**
   * A combination of forward and backward lines creating an "x" pattern.
   * */
  DIAGONALCROSS(2),
  /**
   * Diagonal lines from top-left to bottom-right.
   * */
  FORWARDDIAGONAL(3),
  /**
   * Horizontal lines.
   * */
  HORIZONTAL(4),
  /**
   * No fill (pattern);
   * */
  NULL(5),
  /**
   * Solid fill (pattern).
   * */
  SOLID(6),
  /**
   * Vertical lines.
   * */
  VERTICAL(7);

  /**
   * This number is what crosses to and from native code in getStyle and setStyle. Renumbering a
   * constant changes which style native code sees.
   */
  private final int mValue;

  private CoreSimpleFillSymbolStyle(int value) {
    this.mValue = value;
  }

  /**
   * Linear scan of values() that never returns null. An unmatched number, such as 8, throws
   * UnsupportedOperationException.
   */
  public static CoreSimpleFillSymbolStyle fromValue(int value) {
    CoreSimpleFillSymbolStyle result = null;
    for (CoreSimpleFillSymbolStyle item : CoreSimpleFillSymbolStyle.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value
          + " not found in CoreSimpleFillSymbolStyle.values()");
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
