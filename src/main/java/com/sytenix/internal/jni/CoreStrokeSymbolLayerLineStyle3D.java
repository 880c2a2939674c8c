/*
 * Maps the two 3D line-style ints used by native stroke layers to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreStrokeSymbolLayerLineStyle3D {
  TUBE(0),
  STRIP(1);

  private final int mValue;

  CoreStrokeSymbolLayerLineStyle3D(int value) {
    mValue = value;
  }

  /**
   * Only 0 (TUBE) and 1 (STRIP) are accepted; any other int, such as 2, throws
   * UnsupportedOperationException.
   */
  public static CoreStrokeSymbolLayerLineStyle3D fromValue(int value) {
    CoreStrokeSymbolLayerLineStyle3D foundType = null;
    for (CoreStrokeSymbolLayerLineStyle3D item : CoreStrokeSymbolLayerLineStyle3D.values()) {
      if (value == item.mValue) {
        foundType = item;
        break;
      }
    }
    if (foundType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreStrokeSymbolLayerLineStyle3D.values()");
    }

    return foundType;
  }

  public int getValue() {
    return mValue;
  }
}
