/*
 * Maps pixel data types to fixed integer codes, from -1 for UNKNOWN up to 10, in both directions.
 */
package com.sytenix.internal.jni;

public enum CorePixelType {
  UNKNOWN(-1),
  UINT1(0),
  UINT2(1),
  UINT4(2),
  UINT8(3),
  INT8(4),
  UINT16(5),
  INT16(6),
  UINT32(7),
  INT32(8),
  FLOAT32(9),
  FLOAT64(10);

  public int getValue() {
    return mValue;
  }

  CorePixelType(int value) {
    this.mValue = value;
  }

  public static CorePixelType fromValue(int value)
  {
    CorePixelType type = null;
    for (CorePixelType enumValue : CorePixelType.values()) {
      if (value == enumValue.mValue) {
        type = enumValue;
        break;
      }
    }
    if (type != null) {
      return type;
    } else {
      throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CorePixelType.values()");
    }
  }

  private final int mValue;
}
