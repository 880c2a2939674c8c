/*
 * Maps the integer type codes reported by native code to element kinds, and back again through
 * getValue.
 */
package com.sytenix.internal.jni;

@SuppressWarnings("unused")
public enum CoreGeometryEditorElementType {
    GEOMETRYEDITORGEOMETRY(0),
    GEOMETRYEDITORPART(1),
    GEOMETRYEDITORVERTEX(2),
    GEOMETRYEDITORMIDVERTEX(3);

    private final int mValue;

    CoreGeometryEditorElementType(int value) {
        mValue = value;
    }

    public static CoreGeometryEditorElementType fromValue(int value) {
        CoreGeometryEditorElementType enumValue = null;
        // Linear scan over the four constants: fromValue(3) returns GEOMETRYEDITORMIDVERTEX, and
        // fromValue(4) throws UnsupportedOperationException.
        for (CoreGeometryEditorElementType entry : CoreGeometryEditorElementType.values()) {
            if (value == entry.mValue) {
                enumValue = entry;
                break;
            }
        }

        // When no constant matches, enumValue stays null, and that is turned into an exception
        // rather than returned.
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGeometryEditorElementType.values()");
        }

        return enumValue;
    }

    public int getValue() {
        return this.mValue;
    }
}
