/*
 * Maps connectivity policies to native codes that start at -1: NONE is -1, ANYVERTEX is 0 and
 * ENDVERTEX is 1. So fromValue(-1) returns NONE, and fromValue(2) throws
 * UnsupportedOperationException.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityConnectivityPolicy {
    NONE(-1),
    ANYVERTEX(0),
    ENDVERTEX(1);

    private final int mValue;

    CoreUtilityConnectivityPolicy(int value) {
        mValue = value;
    }

    public static CoreUtilityConnectivityPolicy fromValue(int value) {
        CoreUtilityConnectivityPolicy[] all = CoreUtilityConnectivityPolicy.values();
        CoreUtilityConnectivityPolicy found = null;
        for (CoreUtilityConnectivityPolicy candidate : all) {
            if (value == candidate.getValue()) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityConnectivityPolicy.values()");
        }
        return found;
    }

    public int getValue() {
        return mValue;
    }
}
