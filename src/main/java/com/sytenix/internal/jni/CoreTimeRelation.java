/*
 * Maps the integer codes used by native code to time relations. fromValue searches the constants
 * in order and throws for an unknown code.
 */
package com.sytenix.internal.jni;

public enum CoreTimeRelation {
    //! Unknown or unrecognized
    UNKNOWN(-1),
    //! Overlaps time
    OVERLAPS(0),
    AFTERSTARTOVERLAPSEND(1),
    OVERLAPSSTARTWITHINEND(2);

    private int mValue;

    CoreTimeRelation(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static CoreTimeRelation fromValue(int value) {
        CoreTimeRelation result = null;

        // For example, 2 matches OVERLAPSSTARTWITHINEND, and -1 matches UNKNOWN.
        for (CoreTimeRelation item : CoreTimeRelation.values()) {
            if (value == item.mValue) {
                result = item;
                break;
            }
        }

        // A code such as 5 matches nothing and fails here instead of returning null.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreTimeRelation.values()");
        }

        return result;
    }
}
