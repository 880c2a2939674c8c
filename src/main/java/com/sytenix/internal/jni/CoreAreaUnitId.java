/*
 * Maps each area unit constant to the integer code exchanged with native code, such as the id
 * CoreAreaUnit passes to nativeCreate and reads back in getAreaUnitId.
 */
package com.sytenix.internal.jni;

/**
 * For internal use only.
 */
public enum CoreAreaUnitId {
    /** Other. */
    OTHER(0),
    /** Hectares. */
    HECTARES(109401),
    /** Acres. */
    ACRES(109402),
    /** Square meters. */
    SQUAREMETERS(109404),
    /** Square feet. */
    SQUAREFEET(109405),
    /** Square kilometers. */
    SQUAREKILOMETERS(109414),
    /** Square miles. */
    SQUAREMILES(109439),
    /** Square yards. */
    SQUAREYARDS(109442),
    /** Square decimeters. */
    SQUAREDECIMETERS(109450),
    /** Square centimeters. */
    SQUARECENTIMETERS(109451),
    /** Square millimeters. */
    SQUAREMILLIMETERS(109452);

    private final int mValue;

    CoreAreaUnitId(int v) {
        mValue = v;
    }

    /**
     * Scans the constants in declaration order for a matching code. For example, 109404 returns
     * SQUAREMETERS, while an unlisted code such as 109403 throws UnsupportedOperationException
     * instead of returning null.
     */
    public static CoreAreaUnitId fromValue(int v) {
        CoreAreaUnitId value = null;

        for (CoreAreaUnitId enumValue : CoreAreaUnitId.values()) {
            if (v == enumValue.mValue) {
                value = enumValue;
                break;
            }
        }

        if (value == null) {
            throw new UnsupportedOperationException("Value " + v + " not found in " + CoreAreaUnitId.class.getSimpleName() + ".values()");
        }
        return value;
    }

    public int getValue() {
        return mValue;
    }
}
