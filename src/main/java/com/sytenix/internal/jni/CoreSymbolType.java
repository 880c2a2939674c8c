/*
 * Maps the integer codes exchanged with native code to symbol kinds; fromValue and getValue
 * convert in both directions.
 */
package com.sytenix.internal.jni;

public enum CoreSymbolType {
  /**
   * -1 is a real constant, so fromValue(-1) returns UNKNOWN rather than failing.
   */
  UNKNOWN(-1),
  SIMPLEFILLSYMBOL(0),
  SIMPLELINESYMBOL(1),
  SIMPLEMARKERSYMBOL(2),
  PICTUREMARKERSYMBOL(3),
  TEXTSYMBOL(4),
  SIMPLEMARKERSCENESYMBOL(5),
  MODELSCENESYMBOL(6),
  DISTANCECOMPOSITESCENESYMBOL(7),
  UNSUPPORTEDSYMBOL(8),
  COMPOSITESYMBOL(9),
  PICTUREFILLSYMBOL(10),
  MULTILAYERPOINTSYMBOL(11),
  MULTILAYERPOLYLINESYMBOL(12),
  MULTILAYERPOLYGONSYMBOL(13),
  MULTILAYERMESHSYMBOL(14);

  /**
   * Any code outside -1 through 14, for example 15, finds no match in the loop and reaches the
   * throw.
   */
  public static CoreSymbolType fromValue(int value) {
    CoreSymbolType match = null;
    for (CoreSymbolType it : CoreSymbolType.values()) {
      if (value == it.getValue()) {
        match = it;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSymbolType.values()");
    }
    return match;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  CoreSymbolType(int value) {
    mValue = value;
  }
}
