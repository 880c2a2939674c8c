package com.sytenix.internal.jni;

/**
 * Each int must match the value used by native code. UNKNOWN uses -1.
 */
public enum CoreGeoprocessingExecutionType {
	UNKNOWN(-1),
    ASYNCHRONOUSSUBMIT(0),
    SYNCHRONOUSEXECUTE(1);
	
	private final int mValue;

	private CoreGeoprocessingExecutionType(int value) {
		mValue = value;
	}

	/**
	 * Returns the int value of this enum constant
	 * @return the int value
	 */
	public int getValue(){
		return mValue;
	}

	/**
	 * Create an enum constant from int value
	 * @param intValue the int value
	 * @return the enum constant
	 */
	public static CoreGeoprocessingExecutionType fromValue(int intValue) {
		// Linear scan over all constants.
		CoreGeoprocessingExecutionType enumValue = null;
		CoreGeoprocessingExecutionType[] enumArray = CoreGeoprocessingExecutionType.values();
		for(CoreGeoprocessingExecutionType val : enumArray) {
			if(intValue == val.getValue()) {
				enumValue = val;
				break;
			}
		}

		// An int with no matching constant throws UnsupportedOperationException rather than
		// returning null.
		if(enumValue == null) {
			throw new UnsupportedOperationException(
							"Value " + intValue + " not found in CoreGeoprocessingExecutionType.values()");}

		return enumValue;
	}	

	
}
