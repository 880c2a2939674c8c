/*
 * Lists the kinds of service with the integer codes used by native code. UNKNOWN takes -1, so the
 * known kinds start at 0.
 */
package com.sytenix.internal.jni;

public enum CoreServiceType
{
    UNKNOWN(-1),
    FEATURESERVICE(0),
    IMAGESERVICE(1),
    MAPSERVICE(2);

    private final int mValue;

    private CoreServiceType(int n) { mValue = n; }

    public int getValue() { return mValue; }

    /**
     * Returns the constant with the matching code, so -1 gives UNKNOWN; any code without a
     * constant throws UnsupportedOperationException.
     */
    public static CoreServiceType fromValue(int value) {
        CoreServiceType result = null;
        for (CoreServiceType t : values()) {
            if (value == t.getValue()) {
                result = t;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreServiceType.values()");
        }
        return result;
    }
}
