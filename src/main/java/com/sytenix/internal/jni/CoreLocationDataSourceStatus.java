/*
 * Maps native data source status codes 0 to 4 to named states; fromValue scans every constant and
 * throws UnsupportedOperationException for any other code, such as 5.
 */
package com.sytenix.internal.jni;

public enum CoreLocationDataSourceStatus {
	STOPPED( 0 ),
	STARTING( 1 ),
	STARTED( 2 ),
	STOPPING( 3 ),
	FAILEDTOSTART( 4 );

	private final int mValue;

	private CoreLocationDataSourceStatus( int value ) {
		mValue = value;
	}

	public static CoreLocationDataSourceStatus fromValue(int value) {
		for (CoreLocationDataSourceStatus v : CoreLocationDataSourceStatus.values()) {
    		if (value == v.getValue()) {
    			return v;
    		}
		}
		throw new UnsupportedOperationException("Value " + value + " not found in CoreLocationDataSourceStatus.values()");
	}

	public int getValue() {
		return mValue;
	}
}
