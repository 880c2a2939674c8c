/*
 * Maps dataset type codes used by native code to enum constants and back. Each constant stores its
 * int code, getValue returns that code, and fromValue scans all constants to find the one that
 * matches.
 */
package com.sytenix.internal.jni;

/**
 * Enumeration of the possible Geodatabase Dataset Types.
 */
public enum CoreGeodatabaseDatasetType {
    /**
     * Unknown.
     */
    UNKNOWN(-1),
    /**
     * Transportation Network Dataset.
     */
    TRANSPORTATIONNETWORKDATASET(0);

    private final int mValue;

    CoreGeodatabaseDatasetType(int value) {
        this.mValue = value;
    }

    /**
     * Linear search over values(). For example, fromValue(0) returns TRANSPORTATIONNETWORKDATASET
     * and fromValue(-1) returns UNKNOWN. Any other code, such as 7, throws
     * UnsupportedOperationException rather than returning null or UNKNOWN.
     */
    public static CoreGeodatabaseDatasetType fromValue(int value) {
        CoreGeodatabaseDatasetType enumValue = null;
        for (CoreGeodatabaseDatasetType v : values()) {
            if (value == v.mValue) {
                enumValue = v;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreGeodatabaseDatasetType.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
