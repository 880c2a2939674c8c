/*
 * Maps the native source code of a job message to a constant: 0 is CLIENT and 1 is SERVICE. Any
 * other code makes fromValue throw UnsupportedOperationException, and getValue returns the code.
 */
package com.sytenix.internal.jni;

public enum CoreJobMessageSource {
  CLIENT(0),
  SERVICE(1);

  private final int mValue;
  private CoreJobMessageSource(int value) { mValue = value; }
  public static CoreJobMessageSource fromValue(int value) {
    CoreJobMessageSource javaValue = null;
    for (CoreJobMessageSource current : values()) {
      if (current.mValue == value) {
        javaValue = current;
        break;
      }
    }
    if (javaValue == null) {
      throw new UnsupportedOperationException("Value " + value +
          " not found in CoreJobMessageSource.values()");
    }
    return javaValue;
  }
  public int getValue() { return mValue; }
}
