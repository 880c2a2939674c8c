/*
 * Maps the two geo model kinds to the integer codes used with native code, 0 for MAP and 1 for
 * SCENE, and turns a code back into a constant in fromValue by scanning values() in order.
 */
package com.sytenix.internal.jni;

public enum CoreGeoModelType {
    MAP(0),
    SCENE(1);

    private final int mValue;

    CoreGeoModelType(int value) {
        mValue = value;
    }

    public static com.sytenix.internal.jni.CoreGeoModelType fromValue(int value) {
        com.sytenix.internal.jni.CoreGeoModelType toReturn = null;
        for (com.sytenix.internal.jni.CoreGeoModelType enumValue : com.sytenix.internal.jni.CoreGeoModelType.values()) {
            if (value == enumValue.getValue()) {
                toReturn = enumValue;
                break;
            }
        }
        // Any code other than 0 or 1 throws UnsupportedOperationException instead of returning
        // null; fromValue(2), for example, fails.
        if (toReturn == null) {
            throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreGeoModelType.values()");
        }
        return toReturn;
    }

    public int getValue() {
        return mValue;
    }
}
