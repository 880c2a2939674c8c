/*
 * Maps native group visibility mode codes 0 to 2 to enum constants; CoreGroupLayer reads and
 * writes its mode through fromValue and getValue.
 */
package com.sytenix.internal.jni;

public enum CoreGroupVisibilityMode
{
  INDEPENDENT(0),

  INHERITED(1),

  EXCLUSIVE(2);

  private final int mValue;

  CoreGroupVisibilityMode(int value)
  {
    mValue = value;
  }

  public static CoreGroupVisibilityMode fromValue(int value)
  {
    CoreGroupVisibilityMode foundEnumValue = null;
     for (CoreGroupVisibilityMode enumValue : CoreGroupVisibilityMode.values())
    {
    	if (value == enumValue.mValue)
      {
        foundEnumValue = enumValue;
        break;
      }
    }
    // Any other code, such as 3, throws UnsupportedOperationException.
    if (foundEnumValue == null)
       throw new UnsupportedOperationException("Value " + value + " not found in CoreGroupVisibilityMode.values()");
    return foundEnumValue;
  }

  public int getValue()
  {
    return mValue;
  }
}
