/*
 * Maps native join type codes to constants: -1 is UNKNOWN, 0 is INNERJOIN and 1 is LEFTOUTERJOIN.
 * fromValue scans values() and throws UnsupportedOperationException for any other code, and
 * getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreJoinType {
  UNKNOWN(-1),
  INNERJOIN(0),
  LEFTOUTERJOIN(1);

  private final int mValue;
  private CoreJoinType(int value) { mValue = value; }
  public static CoreJoinType fromValue(int value) {
    CoreJoinType javaValue = null;
    for (CoreJoinType current : values()) {
      if (current.mValue == value) {
        javaValue = current;
        break;
      }
    }
    if (javaValue == null) {
      throw new UnsupportedOperationException("Value " + value +
          " not found in CoreJoinType.values()");
    }
    return javaValue;
  }
  public int getValue() { return mValue; }
}
