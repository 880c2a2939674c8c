package com.sytenix.internal.jni;

/**
 * Defines where markers are placed along a simple line symbol.
 * */
public enum CoreSimpleLineSymbolMarkerPlacement {
  /**
   * Place markers at the beginning of each path.
   * */
  BEGIN(0),
  /**
   * Place markers at the end of each path.
   * */
  END(1),
  /**
   * Place markers at the beginning and end of each path.
   * */
  BEGINANDEND(2);

  /**
   * Numbers exchanged with native code by the marker placement getter and setter, so they must
   * stay in step with it.
   */
  private final int mValue;

  private CoreSimpleLineSymbolMarkerPlacement(int value) {
    this.mValue = value;
  }

  /**
   * Never returns null. A number with no constant, such as 3, throws
   * UnsupportedOperationException.
   */
  public static CoreSimpleLineSymbolMarkerPlacement fromValue(int value) {
    CoreSimpleLineSymbolMarkerPlacement result = null;
    for (CoreSimpleLineSymbolMarkerPlacement item : CoreSimpleLineSymbolMarkerPlacement.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value
          + " not found in CoreSimpleLineSymbolMarkerPlacement.values()");
    }

    return result;
  }

  public int getValue() {
    return mValue;
  }
}
