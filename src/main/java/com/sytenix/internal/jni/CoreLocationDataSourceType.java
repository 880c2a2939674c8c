/*
 * Maps native data source type codes to constants, with UNKNOWN as -1; fromValue scans linearly
 * and throws UnsupportedOperationException for a code that has no constant, such as 5.
 */
package com.sytenix.internal.jni;

public enum CoreLocationDataSourceType {
	UNKNOWN( -1 ),
	LOCATIONDATASOURCE( 0 ),
	SIMULATEDLOCATIONDATASOURCE( 1 ),
	INDOORSLOCATIONDATASOURCE( 2 ),
	ROUTETRACKERLOCATIONDATASOURCE( 3 ),
	NMEALOCATIONDATASOURCE( 4 );

	private final int mValue;

	private CoreLocationDataSourceType( int value ) {
		mValue = value;
	}

	public static CoreLocationDataSourceType fromValue(int value) {
		for (CoreLocationDataSourceType v : CoreLocationDataSourceType.values()) {
    		if (value == v.getValue()) {
    			return v;
    		}
		}
		throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDataSourceType.values()");
	}

	public int getValue() {
		return mValue;
	}
}
