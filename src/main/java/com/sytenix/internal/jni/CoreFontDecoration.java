/*
 * Maps native integer codes for font decoration to enum constants and back, through getValue and a
 * fromValue lookup.
 */
package com.sytenix.internal.jni;

public
enum CoreFontDecoration {
  LINETHROUGH(0),
  NONE(1),
  UNDERLINE(2);

  private final int mValue;

  CoreFontDecoration(int value) {
    this.mValue = value;
  }

  public
  static CoreFontDecoration fromValue(int value) {
    // Linear scan over values(): 2 gives UNDERLINE, while 3 matches nothing and throws
    // UnsupportedOperationException.
    CoreFontDecoration selected = null;
    for (CoreFontDecoration candidate : CoreFontDecoration.values()) {
      if (value == candidate.mValue) {
        selected = candidate;
        break;
      }
    }

    if (selected == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreFontDecoration.values()");
    }
    return selected;
  }

  public
  int getValue() {
    return mValue;
  }
}
