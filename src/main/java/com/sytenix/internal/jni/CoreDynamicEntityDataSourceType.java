package com.sytenix.internal.jni;

/** 
* The type of dynamic entity data source.
*/
public enum CoreDynamicEntityDataSourceType {
	/** 
	* Use an ArcGIS StreamService as the source.
	*/
	ARCGISSTREAMSERVICE(0),
	
	/** 
	* Use a dynamic entity data source object as the source.
	*/
	DYNAMICENTITYDATASOURCE(1);
	
	private final int mValue;
	CoreDynamicEntityDataSourceType(int value){
        mValue = value;
    }
	
	/**
	 * Matches on the native code, not the ordinal. The two coincide here (0 and 1), but any other
	 * value throws UnsupportedOperationException.
	 */
	public static CoreDynamicEntityDataSourceType fromValue(int value) {
		final CoreDynamicEntityDataSourceType[] values = CoreDynamicEntityDataSourceType.values();
    	for (CoreDynamicEntityDataSourceType output : values) {
        	if (value == output.getValue()) {
            	return output;
        	}
    	}
    	throw new UnsupportedOperationException("Value " + value + " not found in CoreDynamicEntityDataSourceType.values()");
	}
	
	public int getValue() {
        return mValue;
    }
}
