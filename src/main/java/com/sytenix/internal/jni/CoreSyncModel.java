/*
 * Maps native integer codes 0 to 2 to sync models and back.
 */
package com.sytenix.internal.jni;

public enum CoreSyncModel {
  NONE(0),
  GEODATABASE(1),
  LAYER(2);

  /**
   * fromValue(2) returns LAYER; an unmatched code such as 3 or -1 throws
   * UnsupportedOperationException.
   */
  public static CoreSyncModel fromValue(int value) {
    CoreSyncModel match = null;
    for (CoreSyncModel it : CoreSyncModel.values()) {
      if (value == it.getValue()) {
        match = it;
        break;
      }
    }
    if (match == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreSyncModel.values()");
    }
    return match;
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  CoreSyncModel(int value) {
    mValue = value;
  }
}
