package com.sytenix.internal.jni;

/**
 * Codes 0 to 15 mirror the native enumeration. They cover length units, decimal degrees and time
 * units from seconds to days.
 */
public enum CoreAttributeUnit {
  UNKNOWN(0),
  INCHES(1),
  FEET(2),
  YARDS(3),
  MILES(4),
  MILLIMETERS(5),
  CENTIMETERS(6),
  DECIMETERS(7),
  METERS(8),
  KILOMETERS(9),
  NAUTICALMILES(10),
  DECIMALDEGREES(11),
  SECONDS(12),
  MINUTES(13),
  HOURS(14),
  DAYS(15);

  private final int mValue;
  CoreAttributeUnit(int value) {
    this.mValue = value;
  }

  /** Convert from a native value to the enumeration value.
   * @param value The native value to convert.
   * @return The enumeration value.
   */
  public static CoreAttributeUnit fromValue(int value) {
    CoreAttributeUnit output = null;
    for (CoreAttributeUnit entry: values()) {
      if (value == entry.mValue) {
        output = entry;
        break;
      }
    }
    // Any code outside these constants throws here, including codes the native side might add.
    if (output == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAttributeUnit.values()");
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
