package com.sytenix.internal.jni;

/**
 * Represents the types of measurement units that can be displayed by USNG Grid labels.
 */
public enum CoreUSNGGridLabelUnit
{
    /**
     * Displays in kilometers or meters.
     */
    KILOMETERSMETERS(0), 

    /**
     * Displays in meters.
     */
    METERS(1);
    
    /**
     * The value.
     */
    private final int mValue;
    
    /**
     * Constructor
     * @param value The value
     */
    CoreUSNGGridLabelUnit(int value)
    {
        mValue = value;
    }
    
    /**
     * Gets a CoreUSNGGridLabelUnit value from its backing value.
     *
     * @param value The value
     * @return The CoreUSNGGridLabelUnit value
     */
    public static CoreUSNGGridLabelUnit fromValue(int value)
    {
        // Linear scan over the declared constants; for example fromValue(1) returns METERS and
        // fromValue(0) returns KILOMETERSMETERS.
        CoreUSNGGridLabelUnit type = null;
        for (CoreUSNGGridLabelUnit t : CoreUSNGGridLabelUnit.values())
        {
            if (value == t.getValue())
            {
                type = t;
                break;
            }
        }
        // Any value without a constant, such as 2 or -1, throws here, so callers never receive
        // null.
        if (type == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUSNGGridLabelUnit.values()");
        }
        return type;
    }
    
    /**
     * Gets the backing int value.
     *
     * return int
     */
    public int getValue()
    {
        return mValue;
    }
}
