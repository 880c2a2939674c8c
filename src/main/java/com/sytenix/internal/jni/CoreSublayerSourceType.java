/*
 * Enumerates the object-type ints that native code reports for sublayer-source handles.
 */
package com.sytenix.internal.jni;

public enum CoreSublayerSourceType {
  UNKNOWN(-1),
  MAPSUBLAYERSOURCE(0),
  TABLEQUERYSUBLAYERSOURCE(1),
  TABLEJOINSUBLAYERSOURCE(2),
  TABLESUBLAYERSOURCE(3),
  RASTERSUBLAYERSOURCE(4);

  private final int mValue;

  CoreSublayerSourceType(int value) {
    mValue = value;
  }

  /**
   * Matches on the stored int, not on ordinal(); UNKNOWN is declared first with -1, so
   * RASTERSUBLAYERSOURCE has value 4 but ordinal 5.
   */
  public static CoreSublayerSourceType fromValue(int value) {
    CoreSublayerSourceType foundType = null;
    for (CoreSublayerSourceType item : CoreSublayerSourceType.values()) {
      if (value == item.mValue) {
        foundType = item;
        break;
      }
    }
    if (foundType == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSublayerSourceType.values()");
    }

    return foundType;
  }

  public int getValue() {
    return mValue;
  }
}
