/*
 * Maps integer normalization codes from native calls to Java constants; NONE is code 3, not 0.
 */
package com.sytenix.internal.jni;

import java.util.Arrays;

public enum CoreRendererNormalizationType {
    BYFIELD(0),
    BYLOG(1),
    BYPERCENTOFTOTAL(2),
    NONE(3);

    private final int mValue;

    private CoreRendererNormalizationType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    public static CoreRendererNormalizationType fromValue(int value)
    {
        // Scans the constants for the code, so fromValue(0) gives BYFIELD, and any code above 3 or
        // below 0 throws.
        var result = Arrays.stream(values())
                .filter(it -> value == it.mValue)
                .findFirst().orElse(null);
        if (result == null)
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererNormalizationType.values()");
        return result;
    }
}
