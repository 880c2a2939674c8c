package com.sytenix.internal.jni;

/**
 * Each constant carries the integer code exchanged with native code. UNKNOWN is -1 and the known
 * formats run from 0 to 2.
 */
public enum CoreCacheStorageFormat {

    // An unknown cache storage format.
    UNKNOWN(-1),

    // Compact cache storage format.
    COMPACT(0),

    // Compact cache version 2 storage format.
    COMPACTV2(1),

    // Exploded cache storage format.
    EXPLODED(2),
    ;

    private final int mValue;

    CoreCacheStorageFormat(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). A code with no constant, such as 3, throws instead of returning
     * null.
     */
    public static CoreCacheStorageFormat fromValue(int value) {
        CoreCacheStorageFormat swigEnum = null;
        for (CoreCacheStorageFormat e : CoreCacheStorageFormat.values()) {
            if (value == e.getValue()) {
                swigEnum = e;
                break;
            }
        }
        if (null == swigEnum) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreCacheStorageFormat.values()");
        }
        // Return that enum.
        return swigEnum;
    }

    public int getValue() {
        return mValue;
    }
}
