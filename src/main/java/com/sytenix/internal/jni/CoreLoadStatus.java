/*
 * Maps integer load-status codes to constants. fromValue scans values() in order, so fromValue(2)
 * returns FAILEDTOLOAD, while an unlisted code such as 4 throws UnsupportedOperationException
 * instead of returning null.
 */
package com.sytenix.internal.jni;

public enum CoreLoadStatus {
  /**
   * -1 is a real code here, so fromValue(-1) returns UNKNOWN rather than failing.
   */
  UNKNOWN(-1),
  LOADED(0),
  LOADING(1),
  FAILEDTOLOAD(2),
  NOTLOADED(3);

  private final int mValue;

  private CoreLoadStatus(int value) {
    this.mValue = value;
  }

  public static CoreLoadStatus fromValue(int enumValue) {
    CoreLoadStatus[] statuses = values();
    int length = statuses.length;
    CoreLoadStatus ret = null;
    boolean found = false;

    for(int i = 0; i < length; ++i) {
      CoreLoadStatus curr = statuses[i];
      if (enumValue == curr.mValue) {
        ret = curr;
        found = true;
        break;
      }
    }

    if (!found) {
      throw new UnsupportedOperationException("Value " + enumValue + " not found in CoreLoadStatus.values()");
    } else {
      return ret;
    }
  }

  public int getValue() {
    return this.mValue;
  }
}
