package com.sytenix.internal.jni;

/** @nodoc */
public enum CoreFilePathSerializationParameterDirection
{
	/**
	 * Serializing to JSON
	 */
	TOJSON(0),

	/**
	 * Deserializing from JSON
	 */
	FROMJSON(1);

	/**
	 * Integer code shared with the native side: TOJSON is 0, FROMJSON is 1.
	 */
	private final int mValue;

	/**
	 * Initializes the Enum, setting the mValue field
	 *
	 * @param value Value from the native side
	 */
	private CoreFilePathSerializationParameterDirection(int value) {
		mValue = value;
	}

	/**
	 * Searches through the CoreFilePathSerializationParameterDirection.values() to find the correct
	 * CoreFilePathSerializationParameterDirection object that corresponds to the given value.
	 *
	 * @param value the value from the native side
	 * @return the corresponding CoreFilePathSerializationParameterDirection object
	 */
	public static CoreFilePathSerializationParameterDirection fromValue(int value) {
		// Linear scan over the constants. A value with no match throws
		// UnsupportedOperationException rather than returning null.
		CoreFilePathSerializationParameterDirection result = null;
		for (CoreFilePathSerializationParameterDirection element : CoreFilePathSerializationParameterDirection.values()) {
			if (value == element.mValue) {
				result = element;
				break;
			}
		}
		if (result == null) {
			throw new UnsupportedOperationException("Value " + value + " not found in CoreFilePathSerializationParameterDirection.values()");
		} else {
			return result;
		}
	}

	/**
	 * Returns the value of the enum
	 *
	 * @return Value from the native side
	 */
	public int getValue() {
		return mValue;
	}
}
