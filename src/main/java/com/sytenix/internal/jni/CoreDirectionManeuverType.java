/*
 * Maps the integer maneuver codes 0 through 31 returned by native code to named constants, and
 * back through getValue.
 */
package com.sytenix.internal.jni;

public enum CoreDirectionManeuverType {
	UNKNOWN(0),
	STOP(1),
	STRAIGHT(2),
	BEARLEFT(3),
	BEARRIGHT(4),
	TURNLEFT(5),
	TURNRIGHT(6),
	SHARPLEFT(7),
	SHARPRIGHT(8),
	UTURN(9),
	FERRY(10),
	ROUNDABOUT(11),
	HIGHWAYMERGE(12),
	HIGHWAYEXIT(13),
	HIGHWAYCHANGE(14),
	FORKCENTER(15),
	FORKLEFT(16),
	FORKRIGHT(17),
	DEPART(18),
	TRIPITEM(19),
	ENDOFFERRY(20),
	RAMPRIGHT(21),
	RAMPLEFT(22),
	TURNLEFTRIGHT(23),
	TURNRIGHTLEFT(24),
	TURNRIGHTRIGHT(25),
	TURNLEFTLEFT(26),
	PEDESTRIANRAMP(27),
	ELEVATOR(28),
	ESCALATOR(29),
	STAIRS(30),
	DOORPASSAGE(31);

	private final int mValue;

	CoreDirectionManeuverType(int value) {
		mValue = value;
	}

	public int getValue() {
		return mValue;
	}

	/**
	 * Scans all constants in order and returns the first whose code equals value. For example, 6
	 * returns TURNRIGHT, while 32 or -1 matches nothing and throws UnsupportedOperationException
	 * instead of returning null.
	 */
	public static CoreDirectionManeuverType fromValue(int value) {
		CoreDirectionManeuverType foundVal = null;
		for (CoreDirectionManeuverType val : CoreDirectionManeuverType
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
					+ " not found in CoreDirectionManeuverType.values()");
		}
	}
}
