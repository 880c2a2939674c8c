/*
 * Maps each session type to a fixed integer code and back, so codes crossing the native boundary
 * become enum constants.
 */
package com.sytenix.internal.jni;

/**
 * Determines the session type for table-enabled feature services.
 */
public enum CoreFeatureServiceSessionType {

    /**
     * A transient session.
     */
    TRANSIENT(0),

    /**
     * A persistent session.
     */
    PERSISTENT(1);

    private final int mValue;

    CoreFeatureServiceSessionType(int value) {
        mValue = value;
    }
    /**
     * Scans values() in order; for example 1 yields PERSISTENT, while an unknown code such as 2
     * throws UnsupportedOperationException instead of returning null.
     */
    public static CoreFeatureServiceSessionType fromValue(int value) {
        CoreFeatureServiceSessionType valueObject = null;

        for (CoreFeatureServiceSessionType curr : CoreFeatureServiceSessionType.values()) {
            if (value == curr.getValue()) {
                valueObject = curr;
                break;
            }
        }

        if (valueObject == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreFeatureServiceSessionType.values()");
        }

        return valueObject;
    }

    public int getValue() {
        return mValue;
    }

}
