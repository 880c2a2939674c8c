/*
 * Maps integer codes for local item kinds to constants. fromValue scans values() in order, so
 * fromValue(3) returns MOBILESCENEPACKAGE, while an unlisted code such as 7 throws
 * UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreLocalItemType {
  UNKNOWN(-1),
  MOBILEMAP(0),
  MOBILESCENE(1),
  MOBILEMAPPACKAGE(2),
  MOBILESCENEPACKAGE(3);

  private final int mValue;

  private CoreLocalItemType(int value) {
    this.mValue = value;
  }

  public static CoreLocalItemType fromValue(int enumValue) {
    CoreLocalItemType[] types = values();
    int length = types.length;
    CoreLocalItemType ret = null;
    boolean found = false;

    for(int i = 0; i < length; ++i) {
      CoreLocalItemType curr = types[i];
      if (enumValue == curr.mValue) {
        ret = curr;
        found = true;
        break;
      }
    }

    if (!found) {
      throw new UnsupportedOperationException("Value " + enumValue + " not found in CoreLocalItemType.values()");
    } else {
      return ret;
    }
  }

  /**
   * The code that native setters such as CoreLocalItem.setType receive.
   */
  public int getValue() {
    return this.mValue;
  }
}
