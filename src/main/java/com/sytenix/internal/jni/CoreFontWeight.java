/*
 * Maps native integer codes for font weight to enum constants and back, through getValue and a
 * fromValue lookup.
 */
package com.sytenix.internal.jni;

public
enum CoreFontWeight {
  BOLD(0),
  NORMAL(1);

  private final int mValue;

  CoreFontWeight(int value) {
    this.mValue = value;
  }

  public
  static CoreFontWeight fromValue(int value) {
    // Linear scan over values(): 1 gives NORMAL, while 2 matches nothing and throws
    // UnsupportedOperationException.
    CoreFontWeight selected = null;
    for (CoreFontWeight candidate : CoreFontWeight.values()) {
      if (value == candidate.mValue) {
        selected = candidate;
        break;
      }
    }

    if (selected == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreFontWeight.values()");
    }
    return selected;
  }

  public
  int getValue() {
    return mValue;
  }
}
