/*
 * Maps surface placement modes to the int codes exchanged with native code, and resolves codes
 * back through fromValue.
 */
package com.sytenix.internal.jni;

public enum CoreSurfacePlacement {
  DRAPEDBILLBOARDED(0),
  ABSOLUTE(1),
  RELATIVE(2),
  RELATIVETOSCENE(3),
  DRAPEDFLAT(4);

  private final int mValue;

  CoreSurfacePlacement(int value) {
    mValue = value;
  }

  /**
   * Get the CoreSurfacePlacement that has an underlying value, <code>value</code>.
   */
  public static CoreSurfacePlacement fromValue(int value) {
    // Linear search over values(); for example, 3 gives RELATIVETOSCENE, while 5 matches nothing
    // and throws.
    CoreSurfacePlacement result = null;
    for (CoreSurfacePlacement item : values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSurfacePlacement.values()");
    }
    return result;
  }

  public int getValue() {
    return mValue;
  }
}
