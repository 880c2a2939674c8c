/*
 * Maps native aggregate statistic codes 0 to 7, COUNT through VARIANCE, to enum constants and back
 * through getValue. fromValue scans values() in order, so fromValue(5) gives STANDARDDEVIATION,
 * while 8 or -1 throws UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreAggregateStatisticType {
  COUNT(0),
  AVERAGE(1),
  MAX(2),
  MIN(3),
  MODE(4),
  STANDARDDEVIATION(5),
  SUM(6),
  VARIANCE(7);

  private final int mValue;

  CoreAggregateStatisticType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreAggregateStatisticType fromValue(int value) {
    CoreAggregateStatisticType result = null;
    for (CoreAggregateStatisticType item : CoreAggregateStatisticType.values()) {
      if (value == item.mValue) {
        result = item;
        break;
      }
    }
    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAggregateStatisticType.values()");
    }
    return result;
  }
}
