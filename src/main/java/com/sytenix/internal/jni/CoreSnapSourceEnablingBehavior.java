/*
 * Enumerates the source-enabling options that CoreSnapSettings passes to native code when syncing
 * with rules. Each constant's int is its ordinal: PRESERVE is 0 and SETFROMRULES is 1.
 */
package com.sytenix.internal.jni;

public enum CoreSnapSourceEnablingBehavior {


  PRESERVE,

  SETFROMRULES;

  CoreSnapSourceEnablingBehavior() {
    this.mValue=this.ordinal();
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  /**
   * Scans values() linearly; any int other than 0 or 1, such as fromValue(2), throws
   * UnsupportedOperationException.
   */
  public static CoreSnapSourceEnablingBehavior fromValue(int value) {
    CoreSnapSourceEnablingBehavior enumVal = null;
    // Locate the enum value that matches the value provided.
    for (CoreSnapSourceEnablingBehavior e : CoreSnapSourceEnablingBehavior.values()) {
      if (value == e.getValue()) {
        enumVal = e;
        break;
      }
    }
    if (enumVal == null) {
      throw new UnsupportedOperationException("Value " + value + " not " +
          "found in CoreSnapSourceEnablingBehavior.values()");
    }
    return enumVal;
  }

}
