/*
 * Maps the integer source type codes used by native code to named constants and back.
 */
package com.sytenix.internal.jni;

public enum CoreRequestSourceType {
  OTHER(0),
  PICTUREMARKERSYMBOL(1),
  UNKNOWNLAYER(2),
  PICTUREFILLSYMBOL(3),
  MODELSYMBOL(4);

  private final int mValue;

  private CoreRequestSourceType(int value)
  {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

// Convert int to enum
  public static CoreRequestSourceType fromValue (int value) {

    CoreRequestSourceType enumValue = null;
    // Linear scan over the five constants; the first equal value wins.
    for(CoreRequestSourceType current : CoreRequestSourceType.values())
    {
      if(value == current.getValue())
      {
        enumValue = current;
        break;
      }
    }

    // Any unmatched code, such as 5, throws UnsupportedOperationException instead of returning
    // null.
    if(enumValue == null) {
      throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreRequestSourceType.values()");
    }

    return enumValue;
  }
}
