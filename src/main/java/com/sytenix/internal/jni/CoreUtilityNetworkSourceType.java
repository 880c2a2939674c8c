/*
 * Maps native integer codes of network source types, 0 for junction and 1 for edge, to enum
 * constants and back.
 */
package com.sytenix.internal.jni;

public enum  CoreUtilityNetworkSourceType
{
  JUNCTION(0),

  EDGE(1);

  private int mValue;
  private CoreUtilityNetworkSourceType(int value)
  {
    mValue = value;
  }

  /**
   * Scans values() linearly, and any code other than 0 or 1 throws UnsupportedOperationException.
   */
  public static CoreUtilityNetworkSourceType fromValue(int value)
  {
    CoreUtilityNetworkSourceType returnVal = null;
    for (CoreUtilityNetworkSourceType item : CoreUtilityNetworkSourceType.values())
    {
      if (value == item.mValue)
      {
        returnVal = item;
        break;
      }
    }
    if (returnVal == null)
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreUtilityNetworkSourceType.class.getSimpleName() + ".values()");
    return returnVal;
  }

  public int getValue()
  {
    return mValue;
  }
}
