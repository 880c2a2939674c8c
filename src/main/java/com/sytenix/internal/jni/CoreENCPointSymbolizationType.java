/*
 * Maps integer codes to point symbolization constants: each constant stores its code, getValue
 * returns it, and fromValue linearly scans values() for the constant with a matching code.
 */
package com.sytenix.internal.jni;

public enum CoreENCPointSymbolizationType {
  PAPERCHART(1),
  SIMPLIFIED(
      2);
  private final int mValue;

  CoreENCPointSymbolizationType(int value) {
    mValue = value;
  }

  public static CoreENCPointSymbolizationType fromValue(int value)
  {
    CoreENCPointSymbolizationType enumValue = null;
    for(CoreENCPointSymbolizationType item : CoreENCPointSymbolizationType.values()) {
      if(value == item.mValue) {
        enumValue = item;
        break;
      }
    }
    // No match throws rather than returning null, e.g. fromValue(2) yields SIMPLIFIED but
    // fromValue(0) throws UnsupportedOperationException.
    if (enumValue == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreENCPointSymbolizationType.values()");
    } else {
      return enumValue;
    }
  }

  public int getValue() {
    return mValue;
  }
}
