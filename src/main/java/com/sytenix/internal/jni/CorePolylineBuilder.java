package com.sytenix.internal.jni;

public class CorePolylineBuilder extends CoreMultipartBuilder
{
	/**
	 * Private, so a builder without a handle is only made by the factory below.
	 */
	private CorePolylineBuilder() {
		super();
	}

	/** Creates and returns a new instance of CorePolylineBuilder */
	public static CorePolylineBuilder createCorePolylineBuilderFromHandle(long/*PolylineBuilder*/ handle) {
		CorePolylineBuilder result = null;
		if(handle!=0) {
			result = new CorePolylineBuilder();
			// Destroys any handle the base constructor may have made before replacing it.
			if(result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = handle;
		}
		return result;
	}

	/**
	 * Initializes a new instance of the CorePolylineBuilder
	 * class with a specified geometry.
	 * @param polyline An existing polyline geometry.
	 */
	public CorePolylineBuilder(CorePolyline polyline) {
		// A null polyline is passed as handle 0.
		mHandle = nativeCreateFromPolyline(null != polyline ? polyline.getHandle() : 0);
	}

	/**
	 * Initializes a new instance of the CorePolylineBuilder
	 * class with a specific spatial reference.
	 * @param reference A SpatialReference for the new geometry.
	 */
	public CorePolylineBuilder(CoreSpatialReference reference) {
		mHandle = nativeCreateFromSpatialReference(null != reference ? reference.getHandle() : 0);
	}

	private static native long/*PolylineBuilder*/ nativeCreateFromPolyline(long/*Polyline*/ polyline);
	private static native long/*PolylineBuilder*/ nativeCreateFromSpatialReference(long/*SpatialReference*/ reference);
}
