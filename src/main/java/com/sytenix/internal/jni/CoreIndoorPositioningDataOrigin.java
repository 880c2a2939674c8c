package com.sytenix.internal.jni;

/**
 * The numbers, not the declaration order, are what fromValue and getValue convert between.
 */
public enum CoreIndoorPositioningDataOrigin {
    GEODATABASE(0),
    POSITIONINGTABLE(1),
    SERVICEGEODATABASE(2);

    private final int mValue;

    private CoreIndoorPositioningDataOrigin(int value) { mValue = value; }
    /**
     * Returns the enum constant of this type with the specified numeric value
     *
     * @param value of the enum
     */
    public static CoreIndoorPositioningDataOrigin fromValue(int value) {
        CoreIndoorPositioningDataOrigin result = null;
        // A linear scan is enough for three constants.
        for (CoreIndoorPositioningDataOrigin x : CoreIndoorPositioningDataOrigin.values()) {
            if (value == x.mValue) {
                result = x;
                break;
            }
        }

        // Unknown numbers throw UnsupportedOperationException, so fromValue never returns null.
        if (result == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreIndoorPositioningDataOrigin.values()");
        }
        else
        {
            return result;
        }
    }

    /**
     * Returns the numeric value of this constant
     *
     * @return numeric value of this enum
     */
    public int getValue() {
        return mValue;
    }
}
