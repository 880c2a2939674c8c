/*
 * Maps the integer codes that native code uses for trace output types to enum constants and back:
 * getValue gives the code to pass down, and fromValue turns a returned code into its constant.
 */
package com.sytenix.internal.jni;

/**
 * Enumeration of the output types of the trace.
 */
public enum CoreUtilityTraceResultType {

    /**
     * Represents utility elements.
     */
    ELEMENTS(0),
    /**
     * Represents the function results.
     */
    FUNCTIONOUTPUTS(1),
    /**
     * Represents the geometries.
     */
    GEOMETRY(2);

    private final int mValue;

    CoreUtilityTraceResultType(int value) {
        mValue = value;
    }

    public static CoreUtilityTraceResultType fromValue(int nativeValue) {
        CoreUtilityTraceResultType ret = null;

        for (CoreUtilityTraceResultType i : CoreUtilityTraceResultType.values()) {
            if (nativeValue == i.mValue) {
                ret = i;
                break;
            }
        }

        // A code with no matching constant, such as 3, throws instead of returning null.
        if (ret == null) {
            throw new UnsupportedOperationException(
                    "Value " + nativeValue + " not found in CoreUtilityTraceResultType.values()");
        }

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
