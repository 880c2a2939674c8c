package com.sytenix.internal.jni;

/**
 * Options for where a route is allowed to make a U-turn.
 */
public enum CoreUTurnPolicy
{
    /**
     * A route will only pass through intersections; it won't make a U-turn.
     */
    NOTALLOWED(0), 

    /**
     * A route may make a U-turn at a dead end, but not at an intersection of two or more roads.
     */
    ALLOWEDATDEADENDS(1), 

    /**
     * A route may make a U-turn at an intersection but not at a dead end junction.
     */
    ALLOWEDATINTERSECTIONS(2), 

    /**
     * A route may make a U-turn at both a dead end and an intersection of two or more roads.
     */
    ALLOWEDATDEADENDSANDINTERSECTIONS(3);
    
    /**
     * The value.
     */
    private final int mValue;
    
    /**
     * Constructor
     * @param value The value
     */
    CoreUTurnPolicy(int value)
    {
        mValue = value;
    }
    
    /**
     * Gets a CoreUTurnPolicy value from its backing value.
     *
     * @param value The value
     * @return The CoreUTurnPolicy value
     */
    public static CoreUTurnPolicy fromValue(int value)
    {
        // Linear scan over the four constants; for example fromValue(3) returns
        // ALLOWEDATDEADENDSANDINTERSECTIONS and fromValue(0) returns NOTALLOWED.
        CoreUTurnPolicy type = null;
        for (CoreUTurnPolicy t : CoreUTurnPolicy.values())
        {
            if (value == t.getValue())
            {
                type = t;
                break;
            }
        }
        // Values outside 0 to 3, such as 4 or -1, throw here, so callers never receive null.
        if (type == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUTurnPolicy.values()");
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
