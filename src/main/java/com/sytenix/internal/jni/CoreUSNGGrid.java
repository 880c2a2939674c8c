package com.sytenix.internal.jni;

/** 
 * US National Grid (USNG) grid definition.
 */
public class CoreUSNGGrid extends CoreGrid {
	/**
	 * Creates the Java wrapper from the underlying Java JNI native call.
	 */
	public static CoreUSNGGrid createCoreUSNGGridFromHandle(long handle) {
		if (handle != 0) {
			CoreUSNGGrid item = new CoreUSNGGrid();
			// The public constructor has already allocated a native grid through nativeCreate. It
			// is destroyed here so only the given handle is kept.
			if (item.mHandle != 0)
				nativeDestroy(item.mHandle);
			item.mHandle = handle;
			return item;
		}
			
		return null;
	}
	
	/**
	* Creates a new instance of the CoreUSNGGrid class.
	*/
	public CoreUSNGGrid() {
 		mHandle = nativeCreate();
	}
	
	/**
	* Gets the labeling unit for the USNG grid.
	*/
	public CoreUSNGGridLabelUnit getLabelUnit() {
		return CoreUSNGGridLabelUnit.fromValue(nativeGetLabelUnit(getHandle()));
	}
	
	/**
	* Sets the labeling unit for the USNG grid.
	*/
	public  void setLabelUnit(CoreUSNGGridLabelUnit unit) {
		// A null unit throws NullPointerException before the native call.
		nativeSetLabelUnit(getHandle(), unit.getValue());
	}
	
	// JNI native methods
	private static native long nativeCreate();
	private static native int nativeGetLabelUnit(long handle);
	private static native void nativeSetLabelUnit(long handle, int unit);
}
