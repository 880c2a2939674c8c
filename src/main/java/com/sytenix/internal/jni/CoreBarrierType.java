/*
 * Maps barrier kinds to fixed integer codes and back.
 */
package com.sytenix.internal.jni;

public enum CoreBarrierType {

  RESTRICTION(0),
  COSTADJUSTMENT(1);

  /**
   * Linear search over values(): fromValue(1) gives COSTADJUSTMENT, while an unknown code such as
   * 5 throws UnsupportedOperationException rather than returning null.
   */
  public static CoreBarrierType fromValue(int value) {
      CoreBarrierType retVal = null;
      boolean matchFound = false;
      for (CoreBarrierType v : CoreBarrierType.values()) {
          if (value == v.getValue()) {
              retVal = v;
              matchFound = true;
              break;
          }
      }
      if (matchFound) {
          return retVal;
      }
      throw new UnsupportedOperationException("Value " + value + " not found in CoreBarrierType.values()");
  }

  public int getValue() {
    return this.mValue;
  }

  private CoreBarrierType(int value) {
    mValue = value;
  }

  private final int mValue;
}
