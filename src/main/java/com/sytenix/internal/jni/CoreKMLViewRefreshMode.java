/*
 * Pairs each of the four KML view refresh modes with the integer code 0 to 3 that native code
 * uses; getValue yields the code and fromValue maps a code back.
 */
package com.sytenix.internal.jni;

public enum CoreKMLViewRefreshMode {
    NEVER(0),
    ONSTOP(1),
    ONREQUEST(2),
    ONREGION(3);

    private final int mValue;

    private CoreKMLViewRefreshMode(int value) {
        mValue = value;
    }

    /**
     * Returns the constant whose mValue equals value, so 3 gives ONREGION. Lookup compares mValue,
     * not the ordinal, so reordering the constants would not change their codes. Any code outside
     * 0 to 3 throws.
     */
    static public CoreKMLViewRefreshMode fromValue(int value) {
        CoreKMLViewRefreshMode enumeration = null;
        for (CoreKMLViewRefreshMode x : values()) {
            if (value == x.mValue) {
                enumeration = x;
                break;
            }
        }
        if (enumeration == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLViewRefreshMode.values()");
        }
        return enumeration;
    }
    public int getValue() {
        return mValue;
    }

}
