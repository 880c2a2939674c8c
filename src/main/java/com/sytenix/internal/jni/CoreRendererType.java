/*
 * Maps the integer renderer type codes from native calls to Java constants;
 * CoreRenderer.createFromHandle uses it to pick a subclass.
 */
package com.sytenix.internal.jni;

import java.util.Arrays;

public enum CoreRendererType {
    UNKNOWN(-1),
    CLASSBREAKSRENDERER(0),
    DICTIONARYRENDERER(1),
    SIMPLERENDERER(2),
    UNIQUEVALUERENDERER(3),
    UNSUPPORTEDRENDERER(4),
    HEATMAPRENDERER(5);

    private final int mValue;

    private CoreRendererType(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    public static CoreRendererType fromValue(int value)
    {
        // Codes follow their assigned numbers, not declaration order: fromValue(5) gives
        // HEATMAPRENDERER, and 6 throws.
        var result = Arrays.stream(values())
                .filter(it -> value == it.mValue)
                .findFirst().orElse(null);
        if (result == null)
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererType.values()");
        return result;
    }
}
