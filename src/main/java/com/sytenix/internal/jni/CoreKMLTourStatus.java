package com.sytenix.internal.jni;

/**
 * @exclude
 * The status of the tour
 */
public enum CoreKMLTourStatus {
	
	/**
	 * Tour has not been initialized.
	 */
	NOTINITIALIZED(0),

	/**
	 * Tour is being initialized.
	 */
	INITIALIZING(1),

	/**
	 * Tour has been initialized but has not started playing yet.
	 */
	INITIALIZED(2),

	/**
	 * Tour is currently playing.
	 */
	PLAYING(3),

	/**
	 * Tour is currently paused.
	 */
	PAUSED(4),

	/**
	 * Tour has completed.
	 */
	COMPLETED(5);
    
    private final int mValue;
    
    CoreKMLTourStatus(int value) {
        mValue = value;
    }
    
    public int getValue() {
        return mValue;
    }
    
    /**
     * Linear scan over the constants. Values outside 0 to 5 throw UnsupportedOperationException,
     * and this also happens for status values arriving through the callback.
     */
    public static CoreKMLTourStatus fromValue(int value) {
        CoreKMLTourStatus ret = null;
        for (CoreKMLTourStatus val : CoreKMLTourStatus.values()) {
            if (value == val.getValue()) {
                ret = val;
                break;
            }
        }
        if (ret == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreKMLTourStatus.values()");
        }
        return ret;
    }
}
