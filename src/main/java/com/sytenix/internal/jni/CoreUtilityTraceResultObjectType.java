package com.sytenix.internal.jni;

/**
 * Enumeration of valid types that a user can cast the trace result to.
 */
public enum CoreUtilityTraceResultObjectType {
    /**
     * The result object type that indicates that a
     * {@link CoreUtilityElementTraceResult} was returned.
     */
    UTILITYELEMENTTRACERESULT(0),
    /**
     * The result object type that indicates that a
     * {@link CoreUtilityFunctionTraceResult} was returned.
     */
    UTILITYFUNCTIONTRACERESULT(1),
    /**
     * The result object type that indicates that a
     * {@link CoreUtilityGeometryTraceResult} was returned.
     */
    UTILITYGEOMETRYTRACERESULT(2);

    /**
     * These integers must match the native codes; createFromHandle in CoreUtilityTraceResult
     * switches on the decoded constant.
     */
    private final int mValue;

    CoreUtilityTraceResultObjectType(int value) {
        mValue = value;
    }

    /**
     * fromValue(2) gives UTILITYGEOMETRYTRACERESULT; a value such as 3 throws
     * UnsupportedOperationException rather than returning null.
     */
    public static CoreUtilityTraceResultObjectType fromValue(int nativeValue) {
        CoreUtilityTraceResultObjectType ret = null;

        for (CoreUtilityTraceResultObjectType i : CoreUtilityTraceResultObjectType.values()) {
            if (nativeValue == i.mValue) {
                ret = i;
                break;
            }
        }

        if (ret == null) {
            throw new UnsupportedOperationException(
                    "Value " + nativeValue + " not found in CoreUtilityTraceResultObjectType.values()");
        }

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
