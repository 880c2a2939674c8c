/*
 * Maps native raster kind codes to constants, with UNKNOWN at -1 and the other kinds at 0 to 3.
 * fromValue searches values() linearly and throws UnsupportedOperationException for any other
 * code, such as 4.
 */
package com.sytenix.internal.jni;

public enum CoreRasterType {

  UNKNOWN(-1),
  RASTER(0),
  MOSAICDATASETRASTER(1),
  GEOPACKAGERASTER(2),
  IMAGESERVICERASTER(3);

  private final int mValue;

  private CoreRasterType(int value) {
    mValue = value;
  }

  public static CoreRasterType fromValue(int value) {
    CoreRasterType entryValue = null;
    for (CoreRasterType entry : CoreRasterType.values()) {
      if (value == entry.getValue()) {
        entryValue = entry;
        break;
      }
    }
    if (entryValue == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreRasterType.values()");
    }
    return entryValue;
  }

  public int getValue() {
    return mValue;
  }
}
