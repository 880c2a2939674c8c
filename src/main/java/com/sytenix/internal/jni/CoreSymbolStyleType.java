/*
 * Maps the integer codes exchanged with native code to symbol style kinds and back.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolStyleType {
  UNKNOWN(-1),
  DICTIONARYSYMBOLSTYLE(0),
  SYMBOLSTYLE(1);

  /**
   * Scans every constant; fromValue(1) gives SYMBOLSTYLE, while an unmatched code such as 2 throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreSymbolStyleType fromValue(int value) {
    CoreSymbolStyleType match = null;
    for (CoreSymbolStyleType it : CoreSymbolStyleType.values()) {
      if (value == it.getValue()) {
        match = it;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolStyleType.values()");
    }
    return match;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  CoreSymbolStyleType(int value) {
    mValue = value;
  }
}
