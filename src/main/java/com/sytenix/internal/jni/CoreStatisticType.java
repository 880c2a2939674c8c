/*
 * Seven statistic kinds with codes 0 through 6 in declaration order. These are the values
 * CoreStatisticDefinition sends to and reads from native code.
 */
package com.sytenix.internal.jni;

public enum CoreStatisticType {
  AVERAGE(0),
  COUNT(1),
  MAXIMUM(2),
  MINIMUM(3),
  STANDARDDEVIATION(4),
  SUM(5),
  VARIANCE(6);

  private final int mValue;
  
  private CoreStatisticType(int value) {
    mValue = value;
  }

  /**
   * Returns the constant whose code matches. For example, 4 gives STANDARDDEVIATION, and 7 throws
   * UnsupportedOperationException.
   */
  public static CoreStatisticType fromValue(int value) {
    CoreStatisticType match = null;
    for (CoreStatisticType item : CoreStatisticType.values()) {
      if (value == item.mValue) {
        match = item;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value +
                                              " not found in CoreStatisticType.values()");
    } else {
      return match;
    }
  }
  
  public int getValue() {
    return mValue;
  }
}
