/*
 * Maps container split policies to native codes 0 to 2, with NONE as 0. fromValue scans values()
 * and throws UnsupportedOperationException for other codes; for example, 2 gives SPLITCONTENT and
 * 3 throws.
 */
package com.sytenix.internal.jni;

public enum CoreUtilityContainerSplitPolicy {
    NONE(0),
    DONOTSPLITCONTENT(1),
    SPLITCONTENT(2);

    private final int mValue;

    CoreUtilityContainerSplitPolicy(int value) {
        mValue = value;
    }

    public static CoreUtilityContainerSplitPolicy fromValue(int value) {
        CoreUtilityContainerSplitPolicy[] all = CoreUtilityContainerSplitPolicy.values();
        CoreUtilityContainerSplitPolicy found = null;
        for (CoreUtilityContainerSplitPolicy candidate : all) {
            if (value == candidate.getValue()) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUtilityContainerSplitPolicy.values()");
        }
        return found;
    }

    public int getValue() {
        return mValue;
    }
}
