/*
 * Maps the five association filter kinds to the integer codes 0 to 4 that native code uses.
 * fromValue searches values() in order and throws UnsupportedOperationException for any other
 * code.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityAssociationsFilterType {
    ATTACHMENT(0),
    CONNECTIVITY(1),
    CONTAINER(2),
    CONTENT(3),
    STRUCTURE(4);

    private final int mValue;

    CoreUtilityAssociationsFilterType(int value) {
        mValue = value;
    }

    /**
     * Example: fromValue(2) returns CONTAINER, while fromValue(5) throws.
     */
    public static CoreUtilityAssociationsFilterType fromValue(int value) {
        CoreUtilityAssociationsFilterType[] all = CoreUtilityAssociationsFilterType.values();
        CoreUtilityAssociationsFilterType found = null;
        for (CoreUtilityAssociationsFilterType candidate : all) {
            if (value == candidate.getValue()) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityAssociationsFilterType.values()");
        }
        return found;
    }

    public int getValue() {
        return mValue;
    }
}
