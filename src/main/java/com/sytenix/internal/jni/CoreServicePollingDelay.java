/*
 * Maps the polling-delay options to the integer codes exchanged with native code, and fromValue
 * turns a code back into its constant.
 */
package com.sytenix.internal.jni;

public enum CoreServicePollingDelay
{
    INCREASINGDELAY(0),
    NODELAY(1);

    private final int mValue;

    private CoreServicePollingDelay(int n) { mValue = n; }

    public int getValue() { return mValue; }

    /**
     * Linear search over values(). A code with no constant, such as 5, throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CoreServicePollingDelay fromValue(int value) {
        CoreServicePollingDelay result = null;
        for (CoreServicePollingDelay t : values()) {
            if (value == t.getValue()) {
                result = t;
                break;
            }
        }
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreServicePollingDelay.values()");
        }
        return result;
    }
}
