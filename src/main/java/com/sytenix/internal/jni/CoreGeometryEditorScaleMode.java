/*
 * Maps the native integer codes for scale mode to STRETCH and UNIFORM, and back again through
 * getValue.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("unused")
public enum CoreGeometryEditorScaleMode {
    STRETCH(0),
    UNIFORM(1);

    private final int mValue;

    CoreGeometryEditorScaleMode(int value) {
        mValue = value;
    }

    public static CoreGeometryEditorScaleMode fromValue(int value) {
        CoreGeometryEditorScaleMode enumValue = null;
        // For example, fromValue(1) returns UNIFORM; any code other than 0 or 1 throws
        // UnsupportedOperationException.
        for (CoreGeometryEditorScaleMode entry : CoreGeometryEditorScaleMode.values()) {
            if (value == entry.mValue) {
                enumValue = entry;
                break;
            }
        }

        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorScaleMode.values()");
        }

        return enumValue;
    }

    public int getValue() {
        return this.mValue;
    }
}
