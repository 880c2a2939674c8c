package com.sytenix.internal.jni;

/**!
 * \ingroup AppFrameworkMapping
 * Draw status specifies whether the current draw is in progress or completed.
 */
public enum CoreDrawStatus {
    /**
     * Draw is in progress.
     */
    INPROGRESS(0),
    /**
     * Draw is completed
     */
    COMPLETED(1);

    /**
     * This is the numeric code exchanged with native code: 0 means in progress, 1 means completed.
     */
    private final int mValue;

    private CoreDrawStatus(int value) {
        mValue = value;
    }

    /**
     * Linear search over values(). Any code other than 0 or 1 throws
     * UnsupportedOperationException.
     */
    public static CoreDrawStatus fromValue(int value) {
        CoreDrawStatus ret = null;
        for(CoreDrawStatus en: CoreDrawStatus.values()) {
            if (value == en.mValue) {
                ret = en;
                break;
            }
        }
        if (ret == null)
            throw new java.lang.UnsupportedOperationException("Value "+value+" not found in CoreDrawStatus.values()");

        return ret;
    }

    public int getValue() {
        return mValue;
    }
}
