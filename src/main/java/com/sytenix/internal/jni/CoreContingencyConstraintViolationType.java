/*
 * Maps the two violation severities, WARNING and ERROR, to the native integer codes 0 and 1.
 */
package com.sytenix.internal.jni;

public enum CoreContingencyConstraintViolationType {
    WARNING(0), ERROR(1);

    private final int mValue;

    CoreContingencyConstraintViolationType(int coreValue) {
        mValue = coreValue;
    }

    /**
     * Scans values() for a matching code. For example, fromValue(1) returns ERROR, while
     * fromValue(2) throws UnsupportedOperationException rather than returning null.
     */
    public static CoreContingencyConstraintViolationType fromValue(int value) {
        CoreContingencyConstraintViolationType enumValue = null;
        for ( CoreContingencyConstraintViolationType en : CoreContingencyConstraintViolationType.values()) {
            if ( value == en.mValue) {
                enumValue = en;
                break;
            }
        }
        if (enumValue == null) {
            throw new UnsupportedOperationException( "Value " + value +
                " not found in CoreContingencyConstraintViolationType.values()");
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }
}
