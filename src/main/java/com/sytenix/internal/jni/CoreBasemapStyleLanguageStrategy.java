/*
 * Maps the integer codes exchanged with native code to four language strategy constants and back.
 * fromValue does a linear search over values(), and getValue returns the stored code.
 */
package com.sytenix.internal.jni;

public enum CoreBasemapStyleLanguageStrategy
{
    DEFAULT(0),
    GLOBAL(1),
    LOCAL(2),
    APPLICATIONLOCALE(3);

    private final int mValue;

    private CoreBasemapStyleLanguageStrategy(int value)
    {
        mValue = value;
    }

    public static CoreBasemapStyleLanguageStrategy fromValue(int value)
    {
        CoreBasemapStyleLanguageStrategy result = null;
        for (CoreBasemapStyleLanguageStrategy e : CoreBasemapStyleLanguageStrategy.values())
        {
            if (value == e.mValue)
            {
                result = e;
                break;
            }
        }
        // An unknown code such as 7 matches no constant and leaves result null, so the lookup
        // throws UnsupportedOperationException instead of returning null.
        if (result == null)
        {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreBasemapStyleLanguageStrategy.values()");
        }
        return result;
    }

    /**
     * @exclude This function is for internal use only. It may change or be removed at any time.
     */
    public int getValue()
    {
        return mValue;
    }
}
