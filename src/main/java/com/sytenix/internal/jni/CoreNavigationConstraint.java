package com.sytenix.internal.jni;

/**
 * Different strategies for how routes should be determined to satisfy location's
 * constraints.
 */
public enum CoreNavigationConstraint {

    /** No constraints are applied. */
    NONE(0),

    /** Routes should remain above locations to satisfy locations' constraints. */
    STAYABOVE(1);


    private final int mValue;

    /**
     * Each value must match the integer the native layer uses for the same constraint.
     */
    CoreNavigationConstraint(int value) {
        this.mValue = value;
    }

    /**
     * Linear search over the constants. An unmatched value, for example 2, throws rather than
     * returning null.
     */
    public static CoreNavigationConstraint fromValue(int value) {
        CoreNavigationConstraint enumValue = null;
        CoreNavigationConstraint[] values = CoreNavigationConstraint.values();

        for (CoreNavigationConstraint i : values) {
            if (value == i.getValue()) {
                enumValue = i;
                break;
            }
        }

        if (enumValue == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreNavigationConstraint.values()");
        }

        return enumValue;
    }

    public int getValue() {
        return mValue;
    }

}
