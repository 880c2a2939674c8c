/*
 * Maps native integer codes 0 through 11 for source usage types to enum constants and back, with
 * each constant's code matching its declaration order.
 */
package com.sytenix.internal.jni;

public enum  CoreUtilityNetworkSourceUsageType
{
  DEVICE(0),

  JUNCTION(1),

  LINE(2),

  ASSEMBLY(3),

  SUBNETLINE(4),

  STRUCTUREJUNCTION(5),

  STRUCTURELINE(6),

  STRUCTUREBOUNDARY(7),

  JUNCTIONOBJECT(8),

  EDGEOBJECT(9),

  STRUCTUREJUNCTIONOBJECT(10),

  STRUCTUREEDGEOBJECT(11);

  private int mValue;
  private CoreUtilityNetworkSourceUsageType(int value)
  {
    mValue = value;
  }

  /**
   * Finds the constant by scanning values(): for example fromValue(6) returns STRUCTURELINE, while
   * 12 or -1 throws UnsupportedOperationException.
   */
  public static CoreUtilityNetworkSourceUsageType fromValue(int value)
  {
    CoreUtilityNetworkSourceUsageType returnVal = null;
    for (CoreUtilityNetworkSourceUsageType item : CoreUtilityNetworkSourceUsageType.values())
    {
      if (value == item.mValue)
      {
        returnVal = item;
        break;
      }
    }
    if (returnVal == null)
      throw new UnsupportedOperationException("Value " + value + " not found in " + CoreUtilityNetworkSourceUsageType.class.getSimpleName() + ".values()");
    return returnVal;
  }

  public int getValue()
  {
    return mValue;
  }
}
