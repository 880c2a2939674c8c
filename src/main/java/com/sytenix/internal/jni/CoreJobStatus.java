/*
 * Maps native job status codes 0 to 5 to constants for CoreJob.getStatus and onStatusChanged.
 * There is no UNKNOWN constant, so fromValue throws for codes outside that range, such as 6.
 */
package com.sytenix.internal.jni;

public enum CoreJobStatus {
  NOTSTARTED(0),
  STARTED(1),
  PAUSED(2),
  SUCCEEDED(3),
  FAILED(4),
  CANCELING(5);

  private final int mValue;
  private CoreJobStatus(int value) { mValue = value; }
  public static CoreJobStatus fromValue(int value) {
    CoreJobStatus javaValue = null;
    for (CoreJobStatus current : values()) {
      if (current.mValue == value) {
        javaValue = current;
        break;
      }
    }
    if (javaValue == null) {
      throw new UnsupportedOperationException("Value " + value +
          " not found in CoreJobStatus.values()");
    }
    return javaValue;
  }
  public int getValue() { return mValue; }
}
