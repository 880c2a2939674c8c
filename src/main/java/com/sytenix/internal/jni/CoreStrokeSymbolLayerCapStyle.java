/*
 * Maps the stroke cap-style ints used by native code to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreStrokeSymbolLayerCapStyle {
  BUTT(0),
  ROUND(1),
  SQUARE(2);

  private final int mValue;

  CoreStrokeSymbolLayerCapStyle(int value) {
    mValue = value;
  }

  /**
   * Scans values() for a matching int, so fromValue(1) gives ROUND, while fromValue(3) throws
   * UnsupportedOperationException instead of returning null.
   */
  public static CoreStrokeSymbolLayerCapStyle fromValue(int value) {
    CoreStrokeSymbolLayerCapStyle foundType = null;
    for (CoreStrokeSymbolLayerCapStyle item : CoreStrokeSymbolLayerCapStyle.values()) {
      if (value == item.mValue) {
        foundType = item;
        break;
      }
    }
    if (foundType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreStrokeSymbolLayerCapStyle.values()");
    }

    return foundType;
  }

  public int getValue() {
    return mValue;
  }
}
