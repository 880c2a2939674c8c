/*
 * Maps the native object-type codes of an edit result to the constants that createFromHandle
 * switches on to pick a wrapper class.
 */
package com.sytenix.internal.jni;

public enum CoreEditResultType {
  /**
   * Unknown, the type could not be determined.
   */
  UNKNOWN(-1),
  /**
   * A FeatureEditResult.
   */
  FEATUREEDITRESULT(0),
  /**
   * An EditResult.
   */
  EDITRESULT(1);
  private final int mValue;

  private CoreEditResultType(int value) {
    this.mValue = value;
  }

  /**
   * Searches the three constants in turn. For example, fromValue(0) returns FEATUREEDITRESULT,
   * while fromValue(7) finds no match and throws.
   */
  public static CoreEditResultType fromValue(int value) {
    CoreEditResultType matchedEnum = null;
    for (final CoreEditResultType enumValue : CoreEditResultType.values()) {
      if (value == enumValue.mValue) {
        matchedEnum = enumValue;
        break;
      }
    }
    if (matchedEnum != null) {
      return matchedEnum;
    } else {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreEditResultType.values()");
    }
  }

  public int getValue() {
    return this.mValue;
  }
}
