/*
 * Converts between native integer codes 0 to 6 and grid label positions; getValue yields the code
 * passed to native setters.
 */
package com.sytenix.internal.jni;

public enum CoreGridLabelPosition
{
  GEOGRAPHIC(0),

  BOTTOMLEFT(1),

  BOTTOMRIGHT(2),

  TOPLEFT(3),

  TOPRIGHT(4),

  CENTER(5),

  ALLSIDES(6);

  private final int mValue;

  CoreGridLabelPosition(int value)
  {
    mValue = value;
  }

  public static CoreGridLabelPosition fromValue(int value)
  {
    CoreGridLabelPosition foundEnumValue = null;
     for (CoreGridLabelPosition enumValue : CoreGridLabelPosition.values())
    {
    	if (value == enumValue.mValue)
      {
        foundEnumValue = enumValue;
        break;
      }
    }
    // With no match, for example 7 or -1, this throws UnsupportedOperationException, so fromValue
    // never returns null.
    if (foundEnumValue == null)
       throw new UnsupportedOperationException("Value " + value + " not found in CoreGridLabelPosition.values()");
    return foundEnumValue;
  }

  public int getValue()
  {
    return mValue;
  }
}
