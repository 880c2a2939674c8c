/*
 * Maps KML refresh states to the integer codes passed to and from native code, each constant
 * holding its own fixed code.
 */
package com.sytenix.internal.jni;

public enum CoreKMLRefreshStatus {

    NONE(0),
    INPROGRESS(1),
    COMPLETED(2),
    FAILED(3);

    /**
     * Scans values() in order. A code with no constant, such as 4, throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreKMLRefreshStatus fromValue(int value) {
        for (CoreKMLRefreshStatus result : values()) {
            if (value == result.getValue()) {
                return result;
            }
        }

        throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLRefreshStatus.values()");
    }

    private CoreKMLRefreshStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
