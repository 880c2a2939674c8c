package com.sytenix.internal.jni;

/**
 * The types of units.
 */
public enum CoreUnitType
{
    /**
     * Unknown unit
     */
    UNKNOWN(-1), 

    /**
     * A linear unit.
     */
    LINEARUNIT(0), 

    /**
     * An angular unit.
     */
    ANGULARUNIT(1), 

    /**
     * An area unit.
     */
    AREAUNIT(2);
    
    /**
     * The value.
     */
    private final int mValue;
    
    /**
     * Constructor
     * @param value The value
     */
    CoreUnitType(int value)
    {
        mValue = value;
    }
    
    /**
     * Gets a CoreUnitType value from its backing value.
     *
     * @param value The value
     * @return The CoreUnitType value
     */
    public static CoreUnitType fromValue(int value)
    {
        // -1 is a real backing value, so fromValue(-1) returns UNKNOWN rather than throwing.
        CoreUnitType type = null;
        for (CoreUnitType t : CoreUnitType.values())
        {
            if (value == t.getValue())
            {
                type = t;
                break;
            }
        }
        // Only values other than -1, 0, 1 and 2 reach this throw, so callers never receive null.
        if (type == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreUnitType.values()");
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
