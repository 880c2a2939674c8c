/*
 * Converts native geotrigger type codes to Java constants. FENCEGEOTRIGGER, code 0, is the only
 * one, so fromValue accepts 0 and throws UnsupportedOperationException for any other code.
 */
package com.sytenix.internal.jni;

public enum CoreGeotriggerType {
  FENCEGEOTRIGGER(0);

  private final int mValue;

  CoreGeotriggerType(int value) {
    mValue = value;
  }

  public static CoreGeotriggerType fromValue(int value) {
    CoreGeotriggerType enumObj = null;
    for (CoreGeotriggerType e : CoreGeotriggerType.values()) {
      if (value == e.mValue) {
        enumObj = e;
        break;
      }
    }

    if (enumObj == null) {
      throw new UnsupportedOperationException(
          "Value " + value + " not found in CoreGeotriggerType.values()");
    }

    return enumObj;
  }

  /**
   * Returns the integer code that corresponds to this constant on the native side.
   */
  public int getValue() {
    return mValue;
  }
}
