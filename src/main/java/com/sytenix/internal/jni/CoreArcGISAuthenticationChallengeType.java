package com.sytenix.internal.jni;

/**
 * For more information see CoreArcGISAuthenticationChallenge.
 */
public enum CoreArcGISAuthenticationChallengeType {
	/**
	 * These ints are exchanged with native code through fromValue and getValue. Renumbering a
	 * constant breaks the mapping.
	 */
	TOKEN(0),
	OAUTHORTOKEN(1),
	/**
	* An in-app purchase type.
	*/
	IAP(2);

	private final int mValue;

	CoreArcGISAuthenticationChallengeType(int value) { mValue = value; }

	/**
	 * Converts a int to a ArcGISAuthenticationChallengeType value
	 * @param value the int value to convert
	 * @return A ArcGISAuthenticationChallengeType value
	 */
	public static CoreArcGISAuthenticationChallengeType fromValue(int value) {
		CoreArcGISAuthenticationChallengeType asEnum = null;
		for (CoreArcGISAuthenticationChallengeType v : values()) {
			if (value == v.mValue) {
				asEnum = v;
				break;
			}
		}
		// An unmapped value throws instead of returning null, so getType on a challenge never
		// returns null.
		if (asEnum == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreArcGISAuthenticationChallengeType.values()");
		}
		return asEnum;
	}

	/**
	 * Returns the int value
	 * @return int value associated with the enum
	 */
	public int getValue() { return mValue; }
} // end of enum ArcGISAuthenticationChallengeType
