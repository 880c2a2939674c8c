package com.sytenix.internal.jni;

/**
 * Status codes describe the completion status of a task.
 */
public enum CoreTaskStatus {
    /**
     * Undefined
     */
    UNKNOWN(-1),
    /**
     * The task has completed successfully.
     */
    COMPLETED(0),
    /**
     * The task has been canceled.
     */
    CANCELED(1),
    /**
     * The task is not complete.
     */
    NOTCOMPLETE(2);

    /**
     * fromValue matches native codes against this field.
     */
    private final int mValue;

    CoreTaskStatus(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * A linear search over the four constants. An unmatched code throws rather than mapping to
     * UNKNOWN.
     */
    public static CoreTaskStatus fromValue(int value) {
        for (CoreTaskStatus e : CoreTaskStatus.values()) {
            if (value == e.mValue) {
                return e;
            }
        }
        throw new UnsupportedOperationException("Value " + value + " not found in CoreTaskStatus.values()");
    }
}
