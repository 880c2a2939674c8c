/*
 * Maps the native integer codes for graphics rendering mode to enum constants and back; getValue
 * gives the code sent to native calls.
 */
package com.sytenix.internal.jni;

public enum CoreGraphicsRenderingMode
{
  DYNAMIC(0),

  STATIC(1);

  private final int mValue;

  CoreGraphicsRenderingMode(int value)
  {
    mValue = value;
  }

  public static CoreGraphicsRenderingMode fromValue(int value)
  {
    // Linear scan: fromValue(1) gives STATIC, while any code other than 0 or 1 throws
    // UnsupportedOperationException.
    CoreGraphicsRenderingMode foundEnumValue = null;
     for (CoreGraphicsRenderingMode enumValue : CoreGraphicsRenderingMode.values())
    {
    	if (value == enumValue.mValue)
      {
        foundEnumValue = enumValue;
        break;
      }
    }
    if (foundEnumValue == null)
       throw new UnsupportedOperationException("Value " + value + " not found in CoreGraphicsRenderingMode.values()");
    return foundEnumValue;
  }

  public int getValue()
  {
    return mValue;
  }
}
