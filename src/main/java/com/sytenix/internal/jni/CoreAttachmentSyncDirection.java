package com.sytenix.internal.jni;

/**
 * Constant numbers mirror the native codes. Renumbering a constant silently changes what is sent
 * to and read from native code.
 */
public enum CoreAttachmentSyncDirection {
  NONE(0),
  UPLOAD(1),
  BIDIRECTIONAL(2);

  private final int mValue;
  CoreAttachmentSyncDirection(int value) {
    this.mValue = value;
  }

  /** Convert from a native value to the enumeration value.
   * @param value The native value to convert.
   * @return The enumeration value.
   */
  public static CoreAttachmentSyncDirection fromValue(int value) {
    CoreAttachmentSyncDirection output = null;
    for (CoreAttachmentSyncDirection entry: values()) {
      if (value == entry.mValue) {
        output = entry;
        break;
      }
    }
    // Unknown native codes throw UnsupportedOperationException rather than mapping to null or
    // NONE.
    if (output == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreAttachmentSyncDirection.values()");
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
