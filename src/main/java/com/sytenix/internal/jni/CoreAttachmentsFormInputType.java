package com.sytenix.internal.jni;

/**
 * The only code is 0. Any other native code makes fromValue throw, and so makes createFromHandle
 * throw.
 */
public enum CoreAttachmentsFormInputType {
  DEFAULTATTACHMENTSFORMINPUT(0);

  private final int mValue;
  CoreAttachmentsFormInputType(int value) {
    this.mValue = value;
  }

  /** Convert from a native value to the enumeration value.
   * @param value The native value to convert.
   * @return The enumeration value.
   */
  public static CoreAttachmentsFormInputType fromValue(int value) {
    // A linear search is enough here. An unmatched value falls through to the exception below.
    CoreAttachmentsFormInputType output = null;
    for (CoreAttachmentsFormInputType entry: values()) {
      if (value == entry.mValue) {
        output = entry;
        break;
      }
    }
    if (output == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAttachmentsFormInputType.values()");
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
