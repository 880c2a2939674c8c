/*
 * Translates native HTTP operation codes to enum constants and back through fromValue and
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CoreHTTPOperation
{
  /**
   * -1 maps to UNKNOWN like any listed code; only codes outside -1 to 3 reach the exception in
   * fromValue.
   */
  UNKNOWN(-1),

  GET(0),

  POST(1),

  MULTIPARTPOST(2),

  RAWPOST(3);

  private final int mValue;

  CoreHTTPOperation(int value)
  {
    mValue = value;
  }

  public static CoreHTTPOperation fromValue(int value)
  {
    CoreHTTPOperation foundEnumValue = null;
     for (CoreHTTPOperation enumValue : CoreHTTPOperation.values())
    {
    	if (value == enumValue.mValue)
      {
        foundEnumValue = enumValue;
        break;
      }
    }
    if (foundEnumValue == null)
       throw new UnsupportedOperationException("Value " + value + " not found in CoreHTTPOperation.values()");
    return foundEnumValue;
  }

  public int getValue()
  {
    return mValue;
  }
}
