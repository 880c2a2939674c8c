package com.sytenix.internal.jni;

/**
 * Query feature return fields.
 * <p>
 * This enum includes values specifying which fields should be returned for the
 * features requested by a query.
 */
public enum CoreQueryFeatureFields {

    IDSONLY(0),
    MINIMUM(1),
    LOADALL(2),
    ;

    private final int mValue;

    CoreQueryFeatureFields(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). An int outside 0 to 2 throws UnsupportedOperationException, so
     * callers never get null.
     */
    public static CoreQueryFeatureFields fromValue(int value) {
        CoreQueryFeatureFields enumVal = null;
        for (CoreQueryFeatureFields v : values()) {
            if (value == v.mValue) {
                enumVal = v;
                break;
            }
        }
        if (enumVal == null)
            throw new UnsupportedOperationException(
                    "Value " + value + " not found in CoreQueryFeatureFields.values()");
        return enumVal;
    }

    /**
     * This is the number exchanged with native code; use it instead of ordinal().
     */
    public int getValue() {
        return mValue;
    }
}
