/*
 * Maps the integer type codes reported by native analysis objects to constants. The codes are -1
 * and 1 to 5, with no constant for 0.
 */
package com.sytenix.internal.jni;

public enum CoreAnalysisType
{
  UNKNOWN(-1),
  LOCATIONVIEWSHED(1),
  LOCATIONLINEOFSIGHT(2),
  GEOELEMENTVIEWSHED(3),
  GEOELEMENTLINEOFSIGHT(4),
  LOCATIONDISTANCEMEASUREMENT(5);

  private final int mValue;
  
  CoreAnalysisType(int n)
  {
    this.mValue = n;
  }

  /**
   * Scans every constant in turn. Code 5 gives LOCATIONDISTANCEMEASUREMENT, while an unlisted code
   * such as 0 or 6 throws UnsupportedOperationException instead of returning null.
   */
  public static CoreAnalysisType fromValue(int n) {
    CoreAnalysisType ret = null;
    for(CoreAnalysisType current : CoreAnalysisType.values())
    {
      if (n == current.mValue)
      {
        ret = current;
        break;
      }
    }
    if (ret == null) 
    {
      throw new UnsupportedOperationException("Value " + n + " not found in CoreAnalysisType.values()");
    }
    return ret;
  }

  public int getValue()
  {
    return this.mValue;
  }

}
