/*
 * Maps the native tool type codes 0 to 4 to enum constants; fromValue scans values() in order and
 * throws UnsupportedOperationException for any other code, so it never returns null, for example 3
 * gives RETICLEVERTEXTOOL.
 */
package com.sytenix.internal.jni;

public enum CoreGeometryEditorToolType {
  VERTEXTOOL(0),
  FREEHANDTOOL(1),
  SHAPETOOL(2),
  RETICLEVERTEXTOOL(3),
  PROGRAMMATICRETICLETOOL(4);

  private final int mValue;

  private CoreGeometryEditorToolType(int value) {
    mValue = value;
  }

  public int getValue() {
    return mValue;
  }

  public static CoreGeometryEditorToolType fromValue(int value) {
    CoreGeometryEditorToolType result = null;
    for (CoreGeometryEditorToolType element : values()) {
      if (value == element.mValue) {
        result = element;
        break;
      }
    }

    if (result == null) {
      throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorToolType.values()");
    }

    return result;
  }
}
