package com.sytenix.internal.jni;

/**
 * Describes the visual appearance of the interface.
 */
public enum CoreUserInterfaceStyle
{
    /**
     * No specific style.
     */
    UNSPECIFIED(0), 

    /**
     * Light user interface style.
     */
    LIGHT(1), 

    /**
     * Dark user interface style.
     */
    DARK(2);
    
    /**
     * The value.
     */
    private final int mValue;
    
    /**
     * Constructor
     * @param value The value
     */
    CoreUserInterfaceStyle(int value)
    {
        mValue = value;
    }
    
    /**
     * Gets a CoreUserInterfaceStyle value from its backing value.
     *
     * @param value The value
     * @return The CoreUserInterfaceStyle value
     */
    public static CoreUserInterfaceStyle fromValue(int value)
    {
        // Linear scan over the three constants; for example fromValue(2) returns DARK and
        // fromValue(0) returns UNSPECIFIED.
        CoreUserInterfaceStyle type = null;
        for (CoreUserInterfaceStyle t : CoreUserInterfaceStyle.values())
        {
            if (value == t.getValue())
            {
                type = t;
                break;
            }
        }
        // Values outside 0 to 2, such as 3 or -1, throw here, so callers never receive null.
        if (type == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUserInterfaceStyle.values()");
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
