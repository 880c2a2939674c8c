package com.sytenix.internal.jni;

/**
 * Values must match the native integers, because getValue() is what crosses JNI.
 */
public enum CoreLineOfSightTargetVisibility {
    /* The target point is visible from the observer point */
    VISIBLE(0),

    /* The target point is obstructed from the observer point */
    OBSTRUCTED(1),

    /* The visibility of the target point from the observer point is currently unknown */
    UNKNOWN(2);

    private final int mValue;

    CoreLineOfSightTargetVisibility(int value) {
        mValue = value;
    }

    /**
     * Never returns null. An int outside 0..2 throws UnsupportedOperationException.
     */
    public static CoreLineOfSightTargetVisibility fromValue(int value) {
        CoreLineOfSightTargetVisibility ret = null;
        for (CoreLineOfSightTargetVisibility e : CoreLineOfSightTargetVisibility.values()) {
            if (value == e.getValue()) {
                ret = e;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreLineOfSightTargetVisibility.values()");
        }
        return ret;
    }

    public int getValue() {
        return mValue;
    }

}
