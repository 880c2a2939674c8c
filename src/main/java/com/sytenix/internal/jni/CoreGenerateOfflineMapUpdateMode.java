package com.sytenix.internal.jni;

/**
 * An enum value to configure how generated offline maps handle updates for the underlying reference server.
 */
public enum CoreGenerateOfflineMapUpdateMode {
	/** Update an existing cached offline map with new features and edits. */
	SYNCWITHFEATURESERVICES(0),

	/** Create an offline map without data to synchronize with the feature service. */
	NOUPDATES(1);

    /**
     * The integer passed to and from native code; fromValue matches on it, so each constant needs
     * a distinct value.
     */
    private final int mValue;

    CoreGenerateOfflineMapUpdateMode(int v) {
        mValue = v;
    }

    /**
     * Looks up the constant by scanning every value. An unknown integer throws
     * UnsupportedOperationException and never returns null.
     */
    public static CoreGenerateOfflineMapUpdateMode fromValue(int value) {
        for (CoreGenerateOfflineMapUpdateMode v : values()) {
            if (value == v.mValue) {
                return v;
            }
        }
        throw new UnsupportedOperationException(
            "Value "
            + value
            + " not found in CoreGenerateOfflineMapUpdateMode.values()");
    }

    public int getValue() {
        return mValue;
    }
}
