/*
 * Maps authorization prompt type values to and from the int codes passed to native code.
 */
package com.sytenix.internal.jni;

public enum CoreIAPAuthorizationPromptType {
  UNSPECIFIED(0),

  NONE(1),

  LOGIN(2),

  CONSENT(3),

  SELECTACCOUNT(4);


  private final int mValue;

  CoreIAPAuthorizationPromptType(int value) {
    mValue = value;
  }
  
  /**
   * Scans values() in order; for example, 3 yields CONSENT, while a code with no entry, such as 9,
   * throws UnsupportedOperationException.
   */
  public static CoreIAPAuthorizationPromptType fromValue(int value) {
    CoreIAPAuthorizationPromptType entry = null;
    for (CoreIAPAuthorizationPromptType entryFind : CoreIAPAuthorizationPromptType.values()) {
      if (value == entryFind.mValue) {
        entry = entryFind;
        break;
      }
    }
    if (entry == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreIAPAuthorizationPromptType.values()");
    }
    return entry;
  }

  public int getValue() {
    return mValue;
  }
}
