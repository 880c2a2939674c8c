package com.sytenix.internal.jni;

/**
 * Types of datum transformation.
 */
public enum CoreDatumTransformationType {
    /**
     * The codes start at 1, and 0 has no constant, so fromValue(0) throws. Each code must match
     * the native one and needs a case in CoreDatumTransformation.createFromHandle.
     */
    GEOGRAPHICTRANSFORMATION (1),
    HORIZONTALVERTICALTRANSFORMATION (2);

    private final int mValue;

    CoreDatumTransformationType(int value) {
        mValue = value;
    }

    /**
     * Returns the CoreDatumTransformationType corresponding to the specified integer
     * value, or throws UnsupportedOperationException if the value has no corresponding CoreDatumTransformationType.
     *
     * @param value The integer value of a CoreDatumTransformationType.
     * @return A CoreDatumTransformationType value.
     */
    public static CoreDatumTransformationType fromValue(int value) {
        // A linear scan over the constants. An unmatched code throws rather than returning null.
        CoreDatumTransformationType foundEnum = null;

        for (CoreDatumTransformationType e : CoreDatumTransformationType.values()) {
            if (value == e.mValue) {
                foundEnum = e;
                break;
            }
        }

        if (foundEnum == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CoreDatumTransformationType.values()");
        }
        return foundEnum;
    }

    /**
     * Returns the integer value of the CoreDatumTransformationType.
     *
     * @return The integer value of the CoreDatumTransformationType.
     */
    public int getValue() {
        return mValue;
    }
}
