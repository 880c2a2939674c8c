/*
 * Maps the integer classification method codes from native calls to Java constants, numbered 0
 * through 6 in declaration order, with no UNKNOWN entry.
 */
package com.sytenix.internal.jni;

import java.util.Arrays;

public enum CoreRendererClassificationMethod {
    DEFINEDINTERVAL(0),
    EQUALINTERVAL(1),
    GEOMETRICALINTERVAL(2),
    NATURALBREAKS(3),
    QUANTILE(4),
    STANDARDDEVIATION(5),
    MANUAL(6);

    private final int mValue;

    private CoreRendererClassificationMethod(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    public static CoreRendererClassificationMethod fromValue(int value)
    {
        // Scans for the matching code: fromValue(4) gives QUANTILE, while -1 or 7 throw because no
        // constant holds them.
        var result = Arrays.stream(values())
                .filter(it -> value == it.mValue)
                .findFirst().orElse(null);
        if (result == null)
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRendererClassificationMethod.values()");
        return result;
    }
}
