/*
 * Maps view kinds to native integer codes, -1 for UNKNOWN, 0 for MAPVIEW and 1 for SCENEVIEW, and
 * turns a code back into a constant in fromValue by scanning values() in order.
 */
package com.sytenix.internal.jni;

public enum CoreGeoViewType {
    UNKNOWN(-1),
    MAPVIEW(0),
    SCENEVIEW(1);

    private final int mValue;

    CoreGeoViewType(int value) {
        mValue = value;
    }

    public static com.sytenix.internal.jni.CoreGeoViewType fromValue(int value) {
        com.sytenix.internal.jni.CoreGeoViewType toReturn = null;
        for (com.sytenix.internal.jni.CoreGeoViewType enumValue : com.sytenix.internal.jni.CoreGeoViewType.values()) {
            if (value == enumValue.getValue()) {
                toReturn = enumValue;
                break;
            }
        }
        // A code outside -1 to 1 throws rather than falling back to UNKNOWN; fromValue(2), for
        // example, raises UnsupportedOperationException.
        if (toReturn == null) {
            throw new java.lang.UnsupportedOperationException("Value " + value + " not found in CoreGeoViewType.values()");
        }
        return toReturn;
    }

    public int getValue() {
        return mValue;
    }
}
