/*
 * Maps the integer codes used by the native side to the three popup expression return types, 0 to
 * 2.
 */
package com.sytenix.internal.jni;

public enum CorePopupExpressionReturnType {

    STRING(0),
NUMBER(1),
DICTIONARY(2);


    private final int mValue;

    CorePopupExpressionReturnType(int value) {
        mValue = value;
    }

    /**
     * Scans the constants linearly. fromValue(1) returns NUMBER, while any code outside 0 to 2,
     * such as 3, throws UnsupportedOperationException rather than returning null.
     */
    public static CorePopupExpressionReturnType fromValue(int value) {

        CorePopupExpressionReturnType returnValue = null;

		// Attempt to resolve the enumeration value.
		CorePopupExpressionReturnType[] values = CorePopupExpressionReturnType.values();
		for (CorePopupExpressionReturnType enumIterator : values) {
			if (value == enumIterator.mValue) {
				returnValue = enumIterator;
				break;
			}
		}
		// Check if the value was not found in values
		if (returnValue == null)
			throw new UnsupportedOperationException("Value " + value + " not found in CorePopupExpressionReturnType.values()");

		return returnValue;
	}

	public int getValue() { return mValue; }
}
