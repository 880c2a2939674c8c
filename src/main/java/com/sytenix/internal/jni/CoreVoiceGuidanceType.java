package com.sytenix.internal.jni;

/**
 * Describes the type of a VoiceGuidance object.
 */

public enum CoreVoiceGuidanceType {

	/**
	 *
	 * Voice guidance issued by the routing engine when the user is approaching
	 * a maneuver. For example, "In 200 meters turn right onto Avenue A"
	 *
	 */
	APPROACHINGMANEUVER(0),

	/**
	 *
	 * Voice guidance issued by the routing engine when the user is starting
	 * a maneuver. For example, "Turn right onto Avenue A"
	 *
	 */
	ATMANEUVER(1),

	/**
	 *
	 * Voice guidance issued by the routing engine when the user is approaching
	 * the destination of the route. For example, "In 50 meters you have reached
	 * your destination"
	 *
	 */
	APPROACHINGDESTINATION(2);

	private final int mValue;

	/** @exclude */
	CoreVoiceGuidanceType(int value) {
		mValue = value;
	}

	/**
	 * Create a CoreVoiceGuidanceType from the given int value.
	 */
	public static CoreVoiceGuidanceType fromValue(int value) {
		// Linear scan over the constants. For example, 1 gives ATMANEUVER and 2 gives
		// APPROACHINGDESTINATION, while 3 matches nothing.
		CoreVoiceGuidanceType toReturn = null;
		for (CoreVoiceGuidanceType item : CoreVoiceGuidanceType.values()) {
			if (value == item.mValue) {
				toReturn = item;
				break;
			}
		}
		// An unknown value throws instead of returning null, so callers never receive null from
		// this method.
		if (toReturn == null) {
			throw new UnsupportedOperationException(
					"Value " + value + " not found in CoreVoiceGuidanceType.values()");
		}
		return toReturn;
	}

	/**
	 * Get the int value for the CoreVoiceGuidanceType.
	 */
	public int getValue() {
		return mValue;
	}
}
