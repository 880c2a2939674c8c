package com.sytenix.internal.jni;

/**
 * A portal access.
 *
 */
public enum CorePortalAccess
{
    /**
     * Uninitialized or unknown.
     */
    UNKNOWN(-1),

    /**
     * Accessible only by the organization.
     */
    ORGANIZATION(0),

    /**
     * Private access.
     */
    PRIVATE(1),

    /**
     * Public access.
     */
    PUBLIC(2),

    /**
     * Shared access.
     */
    SHARED(3);

    private final int mValue;
    CorePortalAccess(int rawValue) { mValue = rawValue; }
    /**
     * Maps a raw native value to its constant by a linear scan. Any value not listed, including
     * one outside -1..3, throws instead of becoming UNKNOWN.
     */
    public static CorePortalAccess fromValue(int rawValue) {
        for (CorePortalAccess value : CorePortalAccess.values()) {
            if (rawValue == value.mValue) {
                return value;
            }
        }
        throw new UnsupportedOperationException("Value "+rawValue+ " not found in CorePortalAccess.values()");
    }
    public int getValue() { return mValue; }
}
