/*
 * Maps the style codes used by native code to enum constants, and back again through getValue.
 */
package com.sytenix.internal.jni;

public enum CoreBingMapsLayerStyle
{
    UNKNOWN(-1),
    AERIAL(0),
    HYBRID(1),
    ROAD(2);

    private final int mValue;
    CoreBingMapsLayerStyle(int value)
    {
        mValue = value;
    }

    /**
     * Matches stored codes, not ordinal(). UNKNOWN is -1, so AERIAL has ordinal 1 but code 0;
     * fromValue(0) gives AERIAL, and fromValue(3) throws UnsupportedOperationException.
     */
    public static CoreBingMapsLayerStyle fromValue(int ordinal)
    {
        CoreBingMapsLayerStyle enumVal = null;
        for (CoreBingMapsLayerStyle bingMapsLayerstyle : CoreBingMapsLayerStyle.values())
        {
            if (ordinal == bingMapsLayerstyle.mValue)
            {
                enumVal = bingMapsLayerstyle;
                break;
            }
        }
        if (enumVal == null)
        {
            throw new UnsupportedOperationException("Value " + ordinal + " not found in CoreBingMapsLayerStyle.values()");
        }
        return enumVal;
    }

    public int getValue()
    {
        return mValue;
    }
}
