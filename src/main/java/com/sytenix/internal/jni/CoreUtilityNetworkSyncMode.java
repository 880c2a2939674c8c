/*
 * Maps native integer codes for utility network sync modes, from 0 for none up to 2 for system and
 * topology tables, to enum constants and back.
 */
package com.sytenix.internal.jni;

public enum  CoreUtilityNetworkSyncMode
{
  NONE(0),

  SYNCSYSTEMTABLES(1),

  SYNCSYSTEMANDTOPOLOGYTABLES(2);

  private int mValue;
  private CoreUtilityNetworkSyncMode(int value)
  {
    mValue = value;
  }

  /**
   * Unknown codes, such as 3, throw UnsupportedOperationException.
   */
  public static CoreUtilityNetworkSyncMode fromValue(int value)
  {
    CoreUtilityNetworkSyncMode returnVal = null;
    for (CoreUtilityNetworkSyncMode item : CoreUtilityNetworkSyncMode.values())
    {
      if (value == item.mValue)
      {
        returnVal = item;
        break;
      }
    }
    if (returnVal == null)
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreUtilityNetworkSyncMode.class.getSimpleName() + ".values()");
    return returnVal;
  }

  public int getValue()
  {
    return mValue;
  }
}
