/*
 * Maps anchor placement modes to the int codes that CoreSymbolAnchor passes to and reads from
 * native code.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolAnchorPlacementMode {
  RELATIVE(0),
  ABSOLUTE(1);

  private final int mValue;

  CoreSymbolAnchorPlacementMode(int value) {
    mValue = value;
  }

  /**
   * Get the CoreSymbolAnchorPlacementMode that has an underlying value, <code>value</code>.
   */
  public static CoreSymbolAnchorPlacementMode fromValue(int value) {
    // Linear search: 0 gives RELATIVE, 1 gives ABSOLUTE, and any other value throws
    // UnsupportedOperationException.
    CoreSymbolAnchorPlacementMode result = null;
    for (CoreSymbolAnchorPlacementMode item : values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolAnchorPlacementMode.values()");
    }
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
