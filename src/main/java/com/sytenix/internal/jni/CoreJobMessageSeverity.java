/*
 * Maps native severity codes for job messages to constants and back. fromValue scans every
 * constant, so -1 gives UNKNOWN, and any code outside -1 to 2 throws UnsupportedOperationException
 * rather than returning null.
 */
package com.sytenix.internal.jni;

public enum CoreJobMessageSeverity {
  UNKNOWN(-1),
  INFO(0),
  WARNING(1),
  ERROR(2);

  private final int mValue;
  private CoreJobMessageSeverity(int value) { mValue = value; }
  public static CoreJobMessageSeverity fromValue(int value) {
    CoreJobMessageSeverity javaValue = null;
    for (CoreJobMessageSeverity current : values()) {
      if (current.mValue == value) {
        javaValue = current;
        break;
      }
    }
    if (javaValue == null) {
      throw new UnsupportedOperationException("Value " + value +
          " not found in CoreJobMessageSeverity.values()");
    }
    return javaValue;
  }
  public int getValue() { return mValue; }
}
