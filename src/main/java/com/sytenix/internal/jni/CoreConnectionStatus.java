/*
 * Maps the four connection states, DISCONNECTED through FAILED, to the native integer codes 0 to
 * 3, and back.
 */
package com.sytenix.internal.jni;

public enum CoreConnectionStatus {
    DISCONNECTED(0), CONNECTING(1), CONNECTED(2), FAILED(3);

    private final int mValue;

    CoreConnectionStatus(int coreValue) {
        mValue = coreValue;
    }

    /**
     * Linear lookup by code. For example, 2 gives CONNECTED, and 4 throws
     * UnsupportedOperationException because no constant holds it.
     */
    public static CoreConnectionStatus fromValue(int value) {
        CoreConnectionStatus enumValue = null;
        for ( CoreConnectionStatus en : CoreConnectionStatus.values()) {
            if ( value == en.mValue) {
                enumValue = en;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException( "Value " + value +
                " not found in CoreConnectionStatus.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
