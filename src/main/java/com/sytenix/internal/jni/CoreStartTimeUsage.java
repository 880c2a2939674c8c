/*
 * The two start-time modes, departure (0) and arrival (1), as the integer codes used in native
 * calls.
 */
package com.sytenix.internal.jni;

public enum CoreStartTimeUsage {
  DEPARTURETIME(0), ARRIVALTIME(1);

  private final int mValue;
  
  private CoreStartTimeUsage(int value) {
    mValue = value;
  }

  /**
   * Checks both constants. Any other code, such as 2, throws UnsupportedOperationException.
   */
  public static CoreStartTimeUsage fromValue(int value) {
    CoreStartTimeUsage match = null;
    for (CoreStartTimeUsage item : CoreStartTimeUsage.values()) {
      if (value == item.mValue) {
        match = item;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value +
                                              " not found in CoreStartTimeUsage.values()");
    } else {
      return match;
    }
  }
  
  public int getValue() {
    return mValue;
  }
}
