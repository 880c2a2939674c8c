package com.sytenix.internal.jni;

/**
 * This enumeration defines the different styles in which a simple line can be drawn.
 * */
public enum CoreSimpleLineSymbolStyle {
  /**
   * A line consisting of dashes.
   * */
  DASH(0),
  /**
   * A line consisting of a repeating pattern of dashes and dots.
   * */
  DASHDOT(1),
  /**
   * A line consisting of a repeating pattern of a dash followed by two dots.
   * */
  DASHDOTDOT(2),
  /**
   * A line consisting of dots.
   * */
  DOT(3),
  /**
   * No line will be drawn.
   * */
  NULL(4),
  /**
   * A solid line.
   * */
  SOLID(5),
  /**
   * A line consisting of long dashes.
   * */
  LONGDASH(6),
  /**
   * A line consisting of a repeating pattern of long dashes and dots.
   * */
  LONGDASHDOT(7),
  /**
   * A line consisting of short dashes.
   * */
  SHORTDASH(8),
  /**
   * A line consisting of a repeating pattern of short dashes and dots.
   * */
  SHORTDASHDOT(9),
  /**
   * A line consisting of a repeating pattern of a short dash followed by two dots.
   * */
  SHORTDASHDOTDOT(10),
  /**
   * A line consisting of short dots.
   * */
  SHORTDOT(11);

  /**
   * Numbers exchanged with native code by the line style getter and setter. The order of
   * declaration does not matter, only these numbers do.
   */
  private final int mValue;

  private CoreSimpleLineSymbolStyle(int value) {
    this.mValue = value;
  }

  /**
   * Never returns null. The constants cover 0 to 11, so fromValue(12) throws
   * UnsupportedOperationException.
   */
  public static CoreSimpleLineSymbolStyle fromValue(int value) {
    CoreSimpleLineSymbolStyle result = null;
    for (CoreSimpleLineSymbolStyle item : CoreSimpleLineSymbolStyle.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value
          + " not found in CoreSimpleLineSymbolStyle.values()");
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
