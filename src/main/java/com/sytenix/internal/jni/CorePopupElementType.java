/*
 * Maps the integer type codes reported by the native side to popup element kinds, with UNKNOWN at
 * -1 and the rest at 0 to 7.
 */
package com.sytenix.internal.jni;

public enum CorePopupElementType {

    UNKNOWN(-1),
TEXTPOPUPELEMENT(0),
FIELDSPOPUPELEMENT(1),
MEDIAPOPUPELEMENT(2),
ATTACHMENTSPOPUPELEMENT(3),
EXPRESSIONPOPUPELEMENT(4),
RELATIONSHIPPOPUPELEMENT(5),
UNSUPPORTEDPOPUPELEMENT(6),
UTILITYASSOCIATIONSPOPUPELEMENT(7);


    private final int mValue;

    CorePopupElementType(int value) {
        mValue = value;
    }

    /**
     * Scans all constants linearly for a matching code. For example, fromValue(2) returns
     * MEDIAPOPUPELEMENT, while fromValue(8) matches nothing and throws
     * UnsupportedOperationException instead of returning null.
     */
    public static CorePopupElementType fromValue(int value) {

        CorePopupElementType returnValue = null;

		// Attempt to resolve the enumeration value.
		CorePopupElementType[] values = CorePopupElementType.values();
		for (CorePopupElementType enumIterator : values) {
			if (value == enumIterator.mValue) {
				returnValue = enumIterator;
				break;
			}
		}
		// Check if the value was not found in values
		if (returnValue == null)
			throw new UnsupportedOperationException("Value " + value + " not found in CorePopupElementType.values()");

		return returnValue;
	}

	public int getValue() { return mValue; }
}
