/*
 * Lists how snap rules affect snapping. Each constant's int is its ordinal, so NONE is 0,
 * RULESLIMITSNAPPING is 1 and RULESPREVENTSNAPPING is 2.
 */
package com.sytenix.internal.jni;

public enum CoreSnapRuleBehavior {


  NONE,

  RULESLIMITSNAPPING,

  RULESPREVENTSNAPPING;

  CoreSnapRuleBehavior() {
    // Because the value is the ordinal, reordering or inserting constants changes the ints
    // exchanged with native code.
    this.mValue=this.ordinal();
  }

  public int getValue() {
    return mValue;
  }

  private final int mValue;

  public static CoreSnapRuleBehavior fromValue(int value) {
    CoreSnapRuleBehavior enumVal = null;
    // Locate the enum value that matches the value provided.
    for (CoreSnapRuleBehavior e : CoreSnapRuleBehavior.values()) {
      if (value == e.getValue()) {
        enumVal = e;
        break;
      }
    }
    if (enumVal == null) {
      throw new UnsupportedOperationException("Value " + value + " not " +
          "found in CoreSnapRuleBehavior.values()");
    }
    return enumVal;
  }

}
