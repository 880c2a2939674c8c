/*
 * Maps native integer codes for which element kinds a traversability covers to enum constants;
 * CoreUtilityTraversability.setScope sends getValue down, and getScope converts the native result
 * with fromValue.
 */
package com.sytenix.internal.jni;

/**
 * Defines which elements the traversability applies to.
 */
public enum CoreUtilityTraversabilityScope {
    /**
     * Junctions and edges.
     */
    JUNCTIONSANDEDGES(0),
    /**
     * Junctions only.
     */
    JUNCTIONS(1),
    /**
     * Edges only.
     */
    EDGES(2);

    private final int mValue;

    /**
     * Each constant keeps its code, 0 to 2, which fromValue compares against native values.
     */
    private CoreUtilityTraversabilityScope(int value) {
        mValue = value;
    }

    public static CoreUtilityTraversabilityScope fromValue(int nativeValue) {
        CoreUtilityTraversabilityScope ret = null;

        for (CoreUtilityTraversabilityScope i : CoreUtilityTraversabilityScope.values()) {
            if (nativeValue == i.mValue) {
                ret = i;
                break;
            }
        }

        // An unknown code, such as 5, throws UnsupportedOperationException instead of yielding
        // null.
        if (ret == null) {
            throw new UnsupportedOperationException(
                    "Value " + nativeValue + " not found in CoreUtilityTraversabilityScope.values()");
        }

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
