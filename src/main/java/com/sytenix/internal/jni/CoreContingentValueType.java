package com.sytenix.internal.jni;

/**
 * The int codes are compared against the int from nativeGetObjectType, so each constant's number
 * must match the native one.
 */
public enum CoreContingentValueType {
  /**
   * Contingent Coded Value Type.
   */
  CONTINGENTCODEDVALUE(0),
  /**
   * Contingent Range Value Type.
   */
  CONTINGENTRANGEVALUE(1),
  /**
   * Contingent Null Value Type.
   */
  CONTINGENTNULLVALUE(2),
  /**
   * Contingent Any Value Type.
   */
  CONTINGENTANYVALUE(3);

  /**
   * Gets {@link com.sytenix.internal.jni.CoreContingentValueType} for a given int value.
   */
  public static CoreContingentValueType fromValue(int i) {
    // Linear search over four constants. An int with no match throws below instead of returning
    // null.
    for (CoreContingentValueType c : CoreContingentValueType.values()) {
      if (i == c.mValue) {
        return c;
      }
    }

    throw new UnsupportedOperationException("Value " + i + " not found in CoreContingentValueType.values()");
  }

  /**
   * Gets int value for CoreContingentValueType.
   */
  public int getValue() {
    return mValue;
  }

  private CoreContingentValueType(int i) {
    mValue = i;
  }

  private final int mValue;
}
