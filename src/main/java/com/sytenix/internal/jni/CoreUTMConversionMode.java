package com.sytenix.internal.jni;

/**
 * Provides choices for displaying and parsing UTM strings.
 */
public enum CoreUTMConversionMode
{
    /**
     * Uses latitude band indicators.
     */
    LATITUDEBANDINDICATORS(0), 

    /**
     * Uses north/south hemisphere indicators.
     */
    NORTHSOUTHINDICATORS(1);
    
    /**
     * The value.
     */
    private final int mValue;
    
    /**
     * Constructor
     * @param value The value
     */
    CoreUTMConversionMode(int value)
    {
        mValue = value;
    }
    
    /**
     * Gets a CoreUTMConversionMode value from its backing value.
     *
     * @param value The value
     * @return The CoreUTMConversionMode value
     */
    public static CoreUTMConversionMode fromValue(int value)
    {
        // Linear scan over the declared constants; for example fromValue(1) returns
        // NORTHSOUTHINDICATORS and fromValue(0) returns LATITUDEBANDINDICATORS.
        CoreUTMConversionMode type = null;
        for (CoreUTMConversionMode t : CoreUTMConversionMode.values())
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
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUTMConversionMode.values()");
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
