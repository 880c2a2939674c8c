/*
 * Maps native integer codes 0 to 3 to location statuses and back.
 */
package com.sytenix.internal.jni;

public enum CoreLocationStatus {
    NOTLOCATED (0),
    ONCLOSEST(1),
    ONCLOSESTNOTRESTRICTED(2),
    NOTREACHED(3)
    ;


    private final int mValue;

    private CoreLocationStatus(int value) {
        this.mValue = value;
    }

    /**
     * Scans values() linearly for a matching code, so fromValue(2) gives ONCLOSESTNOTRESTRICTED,
     * while an unlisted code such as 4 or -1 throws UnsupportedOperationException instead of
     * returning null.
     */
    public static CoreLocationStatus fromValue(int value) {
        CoreLocationStatus e = null;
        for (CoreLocationStatus current : CoreLocationStatus.values()) {
            if (value == current.mValue) {
                e = current;
                break;
            }
        }
        if (e == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationStatus.values()");
        } else {
            return e;
        }
    }

    public int getValue() {
        return mValue;
    }
}
