/*
 * Maps native integer codes for font style to enum constants and back, through getValue and a
 * fromValue lookup.
 */
package com.sytenix.internal.jni;

public
enum CoreFontStyle {
  ITALIC(0),
  NORMAL(1),
  OBLIQUE(2);

  private final int mValue;

  CoreFontStyle(int value) {
    this.mValue = value;
  }

  public
  static CoreFontStyle fromValue(int value) {
    // Linear scan over values(): 0 gives ITALIC, while 3 matches nothing and throws
    // UnsupportedOperationException.
    CoreFontStyle selected = null;
    for (CoreFontStyle candidate : CoreFontStyle.values()) {
      if (value == candidate.mValue) {
        selected = candidate;
        break;
      }
    }

    if (selected == null) {
      throw new UnsupportedOperationException(
        "Value " + value + " not found in CoreFontStyle.values()");
    }
    return selected;
  }

  public
  int getValue() {
    return mValue;
  }
}
