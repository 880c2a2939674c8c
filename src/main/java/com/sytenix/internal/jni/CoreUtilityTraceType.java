/*
 * Maps native integer codes for how a trace traverses the network to enum constants;
 * CoreUtilityTraceParameters passes getValue to native code when it is built, and getTraceType
 * turns the native result back with fromValue.
 */
package com.sytenix.internal.jni;

/**
 * Describes how the network is traversed by the trace operation.
 */
public enum CoreUtilityTraceType {
    CONNECTED(0),
    SUBNETWORK(1),
    UPSTREAM(2),
    DOWNSTREAM(3),
    ISOLATION(4),
    LOOPS(5),
    SHORTESTPATH(6);

    private final int mValue;

    CoreUtilityTraceType(int value) {
        mValue = value;
    }

    public static CoreUtilityTraceType fromValue(int nativeValue) {
        CoreUtilityTraceType ret = null;

        // Linear search over the seven constants stops at the first match, so an input of 6 yields
        // SHORTESTPATH.
        for (CoreUtilityTraceType i : CoreUtilityTraceType.values()) {
            if (nativeValue == i.mValue) {
                ret = i;
                break;
            }
        }

        if (ret == null) {
            throw new UnsupportedOperationException(
                    "Value " + nativeValue + " not found in CoreUtilityTraceType.values()");
        }

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
