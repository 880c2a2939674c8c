package com.sytenix.internal.jni;

/**
 * For internal use only.
 */
public enum CoreArcadeExpressionReturnType {
    /** The expression return type is determined automatically. */
    AUTOMATIC(0),
    /** The expression should return a number. */
    NUMBER(1),
    /** The expression should return a string. */
    STRING(2),
    /** The expression should return a dictionary. */
    DICTIONARY(3),
    /** The expression should return any type. */
    ANY(4),
    /** The expression should return a boolean. */
    BOOLEAN(5),
    /** The expression should return a date. */
    DATE(6),
    /** The expression should return a date-only value. */
    DATEONLY(7),
    /** The expression should return a time-only value. */
    TIMEONLY(8),
    /** The expression should return a timestamp with an offset. */
    TIMESTAMPOFFSET(9);

    /**
     * The integer code exchanged with native code. It must stay in step with the native numbering.
     */
    private final int mValue;

    CoreArcadeExpressionReturnType(int v) {
        mValue = v;
    }

    /**
     * Linear scan of values(). An unknown code throws UnsupportedOperationException instead of
     * returning null. For example, fromValue(5) gives BOOLEAN and fromValue(10) throws.
     */
    public static CoreArcadeExpressionReturnType fromValue(int v) {
        CoreArcadeExpressionReturnType value = null;

        for (CoreArcadeExpressionReturnType enumValue : CoreArcadeExpressionReturnType.values()) {
            if (v == enumValue.mValue) {
                value = enumValue;
                break;
            }
        }

        if (value == null) {
            throw new UnsupportedOperationException("Value " + v + " not found in " + CoreArcadeExpressionReturnType.class.getSimpleName() + ".values()");
        }
        return value;
    }

    public int getValue() {
        return mValue;
    }
}
