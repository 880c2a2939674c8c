package com.sytenix.internal.jni;

/**
 * Latitude/longitude grids may be used to define how GraticuleLayers display 
 * latitude and longitude lines. They support grouping by both latitude and longitude 
 * and also provide the ability to display labels. 
 */
public class CoreLatitudeLongitudeGrid extends CoreGrid
{
	/**
	 * Takes ownership of handle; 0 gives null. The no-argument constructor has already created a
	 * native grid, which is destroyed so it is not leaked when the handle replaces it.
	 */
	public static CoreLatitudeLongitudeGrid createCoreLatitudeLongitudeGridFromHandle(long handle) {
		if (handle == 0) {
			return null;
		}
		else {
			CoreLatitudeLongitudeGrid newCoreLatitudeLongitudeGrid = new CoreLatitudeLongitudeGrid();
			if (newCoreLatitudeLongitudeGrid.mHandle != 0) {
				nativeDestroy(newCoreLatitudeLongitudeGrid.mHandle);
			}
			newCoreLatitudeLongitudeGrid.mHandle = handle;
			return newCoreLatitudeLongitudeGrid;
		}
	}

	// Constructors

	public CoreLatitudeLongitudeGrid()  
	{
		mHandle = nativeCreate();
	}

	// Properties

	/* Format of the grid's labels.
	 */
	public CoreLatitudeLongitudeGridLabelFormat getLabelFormat() {
		return CoreLatitudeLongitudeGridLabelFormat.fromValue(nativeGetLabelFormat(getHandle()));
	}
	/**
	 * A null value throws NullPointerException at getValue() before the native call.
	 */
	public void setLabelFormat(CoreLatitudeLongitudeGridLabelFormat value) {
		nativeSetLabelFormat(getHandle(), value.getValue());
	}
 	
	private static native long nativeCreate();
	
	private static native int nativeGetLabelFormat(long mHandle);
	private static native void nativeSetLabelFormat(long mHandle, int value);
}
