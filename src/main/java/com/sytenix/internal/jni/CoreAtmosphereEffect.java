package com.sytenix.internal.jni;

/**
 * Each constant's number must match the native code exactly, because fromValue and getValue
 * translate by that number alone.
 */
public enum CoreAtmosphereEffect {
  NONE(0),
  HORIZONONLY(1),
  REALISTIC(2);

  private final int mValue;
  CoreAtmosphereEffect(int value) {
    this.mValue = value;
  }

  /** Convert from a native value to the enumeration value.
   * @param value The native value to convert.
   * @return The enumeration value.
   */
  public static CoreAtmosphereEffect fromValue(int value) {
    CoreAtmosphereEffect output = null;
    for (CoreAtmosphereEffect entry: values()) {
      if (value == entry.mValue) {
        output = entry;
        break;
      }
    }
    // A native code with no matching constant throws here instead of returning null.
    if (output == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAtmosphereEffect.values()");
    }
    return output;
  }

  /** Get the native value of the enumeration.
   * @return The native value.
   */
  public int getValue() {
    return this.mValue;
  }
}
