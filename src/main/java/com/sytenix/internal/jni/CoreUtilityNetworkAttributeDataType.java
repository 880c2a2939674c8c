/*
 * Maps the integer codes that native code uses for network attribute data types to enum constants
 * and back.
 */
package com.sytenix.internal.jni;

public enum  CoreUtilityNetworkAttributeDataType
{
  INTEGER(0),

  FLOAT(1),

  DOUBLE(2),

  BOOLEAN(3);

  private int mValue;
  private CoreUtilityNetworkAttributeDataType(int value)
  {
    mValue = value;
  }

  /**
   * Scans values() linearly: for example fromValue(2) returns DOUBLE, while a code with no
   * constant, such as 4, throws UnsupportedOperationException.
   */
  public static CoreUtilityNetworkAttributeDataType fromValue(int value)
  {
    CoreUtilityNetworkAttributeDataType returnVal = null;
    for (CoreUtilityNetworkAttributeDataType item : CoreUtilityNetworkAttributeDataType.values())
    {
      if (value == item.mValue)
      {
        returnVal = item;
        break;
      }
    }
    if (returnVal == null)
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreUtilityNetworkAttributeDataType.class.getSimpleName() + ".values()");
    return returnVal;
  }

  public int getValue()
  {
    return mValue;
  }
}
