package com.sytenix.internal.jni;

/**
 * Each constant carries a fixed native code. NONE is -1, so the codes do not match ordinals, and
 * getValue must be used rather than ordinal().
 */
public enum CoreSlopeType {


  NONE(-1),

  DEGREE(0),

  PERCENTRISE(1),

  SCALED(2);

  private final int mValue;

  CoreSlopeType(int value) {
    mValue = value;
  }

  // <summary>Converts an int to an enum value.</summary>
  //
  // <param name="value">The int to convert.</param>
  //
  // <returns>The enum value representing the int.</returns>
  //
  // <seealso cref="#getValue"/>

  public static CoreSlopeType fromValue(int value) {
    // Searches the four constants in turn. An int with no matching constant throws
    // UnsupportedOperationException and never returns null.
    CoreSlopeType enumVal = null;
    // Locate the enum value that matches the value provided.
    for (CoreSlopeType e : CoreSlopeType.values()) {
      if (value == e.getValue()) {
        enumVal = e;
        break;
      }
    }

    if (enumVal == null) {
      throw new UnsupportedOperationException("Value " + value + " not " +
          "found in CoreSlopeType.values()");
    }
    return enumVal;
  }

  // <summary>Gets the value of the constant.</summary>
  //
  // <returns>The value of the constant.</returns>
  //
  // <seealso cref="#fromValue"/>

  public int getValue() {
    return this.mValue;
  }

}
