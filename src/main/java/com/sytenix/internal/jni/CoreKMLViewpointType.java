package com.sytenix.internal.jni;

public enum CoreKMLViewpointType {
    /**
     * UNKNOWN is -1, outside the real types; fromValue throws UnsupportedOperationException for
     * any number other than -1, 0 or 1.
     */
    UNKNOWN(-1),
    CAMERA(0),
    LOOKAT(1);

    private final int mValue;

    private CoreKMLViewpointType(int value) {
        mValue = value;
    }

    static public CoreKMLViewpointType fromValue(int value) {
        CoreKMLViewpointType enumeration = null;
        for (CoreKMLViewpointType x: values()) {
            if (value == x.mValue) {
                enumeration = x;
                break;
            }
        }
        if (enumeration == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLViewpointType.values()");
        }
        return enumeration;
    }
    public int getValue() {
        return mValue;
    }

}
