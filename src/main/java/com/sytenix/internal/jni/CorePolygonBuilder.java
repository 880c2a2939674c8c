package com.sytenix.internal.jni;

public class CorePolygonBuilder extends CoreMultipartBuilder
{
	/**
	 * Private, so instances without a handle come only from the factory below.
	 */
	private CorePolygonBuilder() {
		super();
	}

	/** Creates and returns a new instance of CorePolygonBuilder */
	public static CorePolygonBuilder createCorePolygonBuilderFromHandle(long/*PolygonBuilder*/ handle) {
		CorePolygonBuilder result = null;
		if(handle!=0) {
			result = new CorePolygonBuilder();
			// Releases any handle the base constructor may have created before the given one
			// replaces it.
			if(result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = handle;
		}
		return result;
	}

	/**
	 * Initializes a new instance of the CorePolygonBuilder
	 * class with a specified geometry.
	 * @param polygon An existing polygon geometry.
	 */
	public CorePolygonBuilder(CorePolygon polygon) {
		// A null polygon is passed to the native side as handle 0.
		mHandle = nativeCreateFromPolygon(null != polygon ? polygon.getHandle() : 0);
	}

	/**
	 * Initializes a new instance of the CorePolygonBuilder
	 * class with a specific spatial reference.
	 * @param reference A SpatialReference for the new geometry.
	 */
	public CorePolygonBuilder(CoreSpatialReference reference) {
		mHandle = nativeCreateFromSpatialReference(null != reference ? reference.getHandle() : 0);
	}

	/** Converts the polygon geometry represented by this builder to a polyline geometry. */
	public CorePolyline toPolyline() {
		// Each call wraps a new native polyline handle.
		return CorePolyline.createCorePolylineFromHandle(nativeToPolyline(getHandle()));
	}

	private static native long/*PolygonBuilder*/ nativeCreateFromPolygon(long/*Polygon*/ polygon);
	private static native long/*PolygonBuilder*/ nativeCreateFromSpatialReference(long/*SpatialReference*/ reference);
	private static native long/*Polyline*/ nativeToPolyline(long/*PolygonBuilder*/ handle);
}
