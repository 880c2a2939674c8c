/*
 * Maps native grid type codes to enum constants; CoreGrid.createFromHandle uses it to choose which
 * subclass wrapper to build.
 */
package com.sytenix.internal.jni;

public enum CoreGridType
{
  /**
   * Code -1 resolves to UNKNOWN instead of throwing, but CoreGrid.createFromHandle has no case for
   * it and throws.
   */
  UNKNOWN(-1),

  LATITUDELONGITUDEGRID(0),

  UTMGRID(1),

  MGRSGRID(2),

  USNGGRID(3);

  private final int mValue;

  CoreGridType(int value)
  {
    mValue = value;
  }

  public static CoreGridType fromValue(int value)
  {
    CoreGridType foundEnumValue = null;
     for (CoreGridType enumValue : CoreGridType.values())
    {
    	if (value == enumValue.mValue)
      {
        foundEnumValue = enumValue;
        break;
      }
    }
    if (foundEnumValue == null)
       throw new UnsupportedOperationException("Value " + value + " not found in CoreGridType.values()");
    return foundEnumValue;
  }

  public int getValue()
  {
    return mValue;
  }
}
