/*
 * Integer codes for angular units, used by CoreAngularUnit's constructor and getAngularUnitId.
 * fromValue scans the constants, so 9103 gives MINUTES. A code outside the list, such as 9100,
 * throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreAngularUnitId
{
  OTHER(0),
  RADIANS(9101),
  DEGREES(9102),
  MINUTES(9103),
  SECONDS(9104),
  GRADS(9105);

  private final int mValue;
  
  CoreAngularUnitId(int n)
  {
    this.mValue = n;
  }

  public static CoreAngularUnitId fromValue(int n) {
    CoreAngularUnitId ret = null;
    for(CoreAngularUnitId current : CoreAngularUnitId.values())
    {
      if (n == current.mValue)
      {
        ret = current;
        break;
      }
    }
    if (ret == null) 
    {
      throw new UnsupportedOperationException("Value " + n + " not found in CoreAngularUnitId.values()");
    }
    return ret;
  }

  public int getValue()
  {
    return this.mValue;
  }

}
