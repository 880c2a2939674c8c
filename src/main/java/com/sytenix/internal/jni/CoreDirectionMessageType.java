/*
 * Maps the integer message-type codes 0 to 14 from native code to constants, and back through
 * getValue.
 */
package com.sytenix.internal.jni;

public enum CoreDirectionMessageType {
	LENGTH(0),
	TIME(1),
	SUMMARY(2),
	TIMEWINDOW(3),
	VIOLATIONTIME(4),
	WAITTIME(5),
	SERVICETIME(6),
	ESTIMATEDARRIVALTIME(7),
	CUMULATIVELENGTH(8),
	STREETNAME(9),
	ALTERNATIVENAME(10),
	BRANCH(11),
	TOWARD(12),
	CROSSSTREET(13),
	EXIT(14);

	private final int mValue;

	CoreDirectionMessageType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Searches values() in order; for example, 9 gives STREETNAME, and any value outside 0 to 14
	 * throws UnsupportedOperationException.
	 */
	public static CoreDirectionMessageType fromValue(int value) {
		CoreDirectionMessageType foundVal = null;
		for (CoreDirectionMessageType val : CoreDirectionMessageType
				.values()) {
			if (value == val.mValue) {
				foundVal = val;
				break;
			}
		}

		if (foundVal != null) {
			return foundVal;
		} else {
			throw new UnsupportedOperationException("Value " + value
					+ " not found in CoreDirectionMessageType.values()");
		}
	}
}
