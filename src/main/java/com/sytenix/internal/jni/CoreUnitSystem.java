package com.sytenix.internal.jni;

/**
 * The unit system.
 */
public enum CoreUnitSystem
{
    /**
     * Imperial units.
     */
    IMPERIAL(0), 

    /**
     * Metric units.
     */
    METRIC(1);
    
    /**
     * The value.
     */
    private final int mValue;
    
    /**
     * Constructor
     * @param value The value
     */
    CoreUnitSystem(int value)
    {
        mValue = value;
    }
    
    /**
     * Gets a CoreUnitSystem value from its backing value.
     *
     * @param value The value
     * @return The CoreUnitSystem value
     */
    public static CoreUnitSystem fromValue(int value)
    {
        // Linear scan; for example fromValue(1) returns METRIC and fromValue(0) returns IMPERIAL.
        CoreUnitSystem type = null;
        for (CoreUnitSystem t : CoreUnitSystem.values())
        {
            if (value == t.getValue())
            {
                type = t;
                break;
            }
        }
        // Any other value, such as 2 or -1, throws here, so callers never receive null.
        if (type == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitSystem.values()");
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
