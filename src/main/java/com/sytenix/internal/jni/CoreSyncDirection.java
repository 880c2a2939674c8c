/*
 * Maps native integer codes 0 to 3 to sync directions, from NONE through BIDIRECTIONAL, and back.
 */
package com.sytenix.internal.jni;

public enum CoreSyncDirection {
  NONE(0),
  DOWNLOAD(1),
  UPLOAD(2),
  BIDIRECTIONAL(3);

  /**
   * There is no -1 constant, so fromValue(-1) or fromValue(4) throws
   * UnsupportedOperationException.
   */
  public static CoreSyncDirection fromValue(int value) {
    CoreSyncDirection match = null;
    for (CoreSyncDirection it : CoreSyncDirection.values()) {
      if (value == it.getValue()) {
        match = it;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSyncDirection.values()");
    }
    return match;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  CoreSyncDirection(int value) {
    mValue = value;
  }
}
