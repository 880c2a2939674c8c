/*
 * Maps the native integer for how many starting locations a trace needs to an enum constant, and
 * back through getValue.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityMinimumStartingLocations {
  /**
   * At least one starting location is required.
   * */
  ONE(1),
  /**
   * Multiple starting locations are required.
   * */
  MANY(2);

  private final int mValue;
  private CoreUtilityMinimumStartingLocations(int value) {
    mValue = value;
  }
  public int getValue() {
    return mValue;
  }
  /**
   * Scans values() linearly, so fromValue(2) returns MANY. An unlisted value such as 0 throws
   * UnsupportedOperationException rather than returning null.
   */
  public static CoreUtilityMinimumStartingLocations fromValue(int value) {
    CoreUtilityMinimumStartingLocations result = null;
    for (CoreUtilityMinimumStartingLocations e : values()) {
      if (value == e.getValue()) {
        result = e;
        break;
      }
    }
    if (result != null) {
      return result;
    } else {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityMinimumStartingLocations.values()");
    }
  }
}
