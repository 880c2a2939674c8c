package com.sytenix.internal.jni;

/**
 * Describes the operation applied to the feature.
 */
public enum CoreEditOperation {
  /**
   * Default value, result for invalid operation.
   */
  UNKNOWN(-1),
  /**
   * The new feature was added.
   */
  ADD(0),
  /**
   * The associated feature was updated.
   */
  UPDATE(1),
  /**
   * The feature was deleted.
   */
  DELETE(2);
  private final int mValue;

  private CoreEditOperation(int value) {
    this.mValue = value;
  }

  public static CoreEditOperation fromValue(int value) {
    // Scans all constants linearly. A value with no match throws instead of falling back to
    // UNKNOWN, so only -1 maps to UNKNOWN. For example, 2 gives DELETE and 3 throws.
    CoreEditOperation matchedEnum = null;
    for (final CoreEditOperation enumValue : CoreEditOperation.values()) {
      if (value == enumValue.mValue) {
        matchedEnum = enumValue;
        break;
      }
    }
    if (matchedEnum != null) {
      return matchedEnum;
    } else {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreEditOperation.values()");
    }
  }

  public int getValue() {
    return this.mValue;
  }
}
