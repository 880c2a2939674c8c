package com.sytenix.internal.jni;

/**
 * A sequence of one or more <b>CoreSegment</b> that connect from one point to another.
 */
public class CorePolyline extends CoreMultipart
{
	private CorePolyline() {
		super();
	}

	/** Creates and returns a new instance of CorePolyline */
	public static CorePolyline createCorePolylineFromHandle(long/*Polyline*/ handle) {
		CorePolyline result = null;
		if(handle!=0) {
			result = new CorePolyline();
			if(result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = handle;
		}
		return result;
	}
}
