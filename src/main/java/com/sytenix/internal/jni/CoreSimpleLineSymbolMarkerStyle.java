/*
 * Maps marker styles to the ints used by native code and back.
 */
package com.sytenix.internal.jni;

/**
 * This enumeration defines the possible marker styles.
 * */
public enum CoreSimpleLineSymbolMarkerStyle {
  /**
   * No style.
   * */
  NONE(0),
  /**
   * Arrow.
   * */
  ARROW(1);

  private final int mValue;

  private CoreSimpleLineSymbolMarkerStyle(int value) {
    this.mValue = value;
  }

  /**
   * Scans values() linearly: fromValue(1) returns ARROW, while any int other than 0 or 1, such as
   * 2, reaches the null check and throws UnsupportedOperationException.
   */
  public static CoreSimpleLineSymbolMarkerStyle fromValue(int value) {
    CoreSimpleLineSymbolMarkerStyle result = null;
    for (CoreSimpleLineSymbolMarkerStyle item : CoreSimpleLineSymbolMarkerStyle.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value
          + " not found in CoreSimpleLineSymbolMarkerStyle.values()");
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
