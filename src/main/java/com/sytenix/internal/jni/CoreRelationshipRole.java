/*
 * Maps the integer role codes used by native calls to Java constants and back, with UNKNOWN at -1.
 */
package com.sytenix.internal.jni;

import java.util.Arrays;

public enum CoreRelationshipRole {
    UNKNOWN(-1),
    DESTINATION(0),
    ORIGIN(1);

    private final int mValue;

    private CoreRelationshipRole(int value)
    {
        mValue = value;
    }

    public int getValue()
    {
        return mValue;
    }

    public static CoreRelationshipRole fromValue(int value)
    {
        // Scans the constants linearly; for example 1 gives ORIGIN, while 2 matches nothing and
        // throws.
        var result = Arrays.stream(values())
                .filter(it -> value == it.mValue)
                .findFirst().orElse(null);
        if (result == null)
            throw new UnsupportedOperationException("Value " + value + " not found in CoreRelationshipRole.values()");
        return result;
    }
}
