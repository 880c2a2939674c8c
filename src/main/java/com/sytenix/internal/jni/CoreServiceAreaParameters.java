/*
 * Holds the settings for a service area analysis in a native object reached through a long handle.
 * Each getter and setter forwards to a static native method that takes that handle first. Object
 * inputs are passed as their own handles, with 0 sent for a null argument. Enum inputs are passed
 * as int codes and read back through fromValue. Outside subclasses, instances come from the
 * factory or from clone. The native object is released once, by close, dispose or the finalizer,
 * and after that the handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Input parameters for a service area analysis.
 * 
 */
public class CoreServiceAreaParameters implements Closeable {

	static {
		// Runs when the class is first initialized, so it comes before the factory, the
		// constructor and every native method declared here.
		ArcGISEnvironment.initialize();
	}

	// Handle to the C++ instance of this object.
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	// Flag to indicate if the object is disposed.
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Leaves mHandle at 0; the factory sets the real handle right after construction.
	 */
	protected CoreServiceAreaParameters() {
	}

	// Wraps a native handle; returns null for a zero handle.
	public static CoreServiceAreaParameters createCoreServiceAreaParametersFromHandle(long handle) {
		CoreServiceAreaParameters result = null;
		// A zero handle yields null rather than a wrapper, so callers such as clone can return
		// null.
		if (handle != 0) {
			result = new CoreServiceAreaParameters();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			// The wrapper now owns this handle: disposing it later passes this same value to
			// nativeDestroy.
			result.mHandle = handle;
		}
		return result;
	}

	// Returns the handle of the C++ instance.
	public long getHandle() {
		// Returns 0 after disposal, and every accessor passes this value unchanged to its native
		// method.
		return mHandle;
	}

	public CoreVector getAccumulateAttributeNames() {
		long nativeReturnValue = nativeGetAccumulateAttributeNames(getHandle());
		return CoreVector.createCoreVectorFromHandle(nativeReturnValue);
	}

	/*
	 * Uses a list of cumulative attributes to measure the travel.
	 * 
	 */
	public void setAccumulateAttributeNames(CoreVector value) {
		// A null vector is sent as handle 0; the vector object itself is not retained by this
		// wrapper.
		nativeSetAccumulateAttributeNames(getHandle(),
				value != null ?
						value.getHandle() : 0);
	}

public CoreVector getDefaultImpedanceCutoffs() {
		long nativeReturnValue = nativeGetDefaultImpedanceCutoffs(getHandle());
		return CoreVector.createCoreVectorFromHandle(nativeReturnValue);
	}

	/*
	 * Indicates the desired size or distance to create service area polygons.
	 * 
	 */
	public void setDefaultImpedanceCutoffs(CoreVector value) {
		nativeSetDefaultImpedanceCutoffs(getHandle(),
				value != null ?
						value.getHandle() : 0);
	}

	public CoreServiceAreaPolygonCutoffGeometry getGeometryAtCutoff() {
		int nativeReturnValue = nativeGetGeometryAtCutoff(getHandle());
		// fromValue maps the native int back to a constant and throws
		// UnsupportedOperationException when nothing matches; for example, a code of 2 fails here
		// because only RINGS (0) and DISKS (1) exist.
		return CoreServiceAreaPolygonCutoffGeometry.fromValue(nativeReturnValue);
	}

	public void setGeometryAtCutoff(CoreServiceAreaPolygonCutoffGeometry value) {
		// value must not be null: calling getValue on null throws NullPointerException before
		// native code is reached.
		nativeSetGeometryAtCutoff(getHandle(), value.getValue());
	}

	public CoreServiceAreaOverlapGeometry getGeometryAtOverlap() {
		int nativeReturnValue = nativeGetGeometryAtOverlap(getHandle());
		return CoreServiceAreaOverlapGeometry.fromValue(nativeReturnValue);
	}

	public void setGeometryAtOverlap(CoreServiceAreaOverlapGeometry value) {
		// Same rule as the other enum setters: the int code from getValue is sent, and a null
		// value throws before the call.
		nativeSetGeometryAtOverlap(getHandle(), value.getValue());
	}

	public CoreSpatialReference getOutputSpatialReference() {
		long nativeReturnValue = nativeGetOutputSpatialReference(getHandle());
		return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeReturnValue);
	}

	/*
	 * The spatial reference of the output features.
	 * 
	 */
	public void setOutputSpatialReference(CoreSpatialReference value) {
		nativeSetOutputSpatialReference(getHandle(),
				value != null ?
						value.getHandle() : 0);
	}

	public double getPolygonBufferDistance() {
		// The double comes back from native code unchanged, with no range check on this side.
		double nativeReturnValue = nativeGetPolygonBufferDistance(getHandle());
		return nativeReturnValue;
	}

	/*
	 * This specifies the distance outside the center (facility location) of a
	 * service area polygon.
	 * 
	 */
	public void setPolygonBufferDistance(double value) {
		nativeSetPolygonBufferDistance(getHandle(), value);
	}

	public CoreServiceAreaPolygonDetail getPolygonDetail() {
		int nativeReturnValue = nativeGetPolygonDetail(getHandle());
		// Codes 0 to 2 map to GENERALIZED, STANDARD and HIGH; any other code throws
		// UnsupportedOperationException.
		return CoreServiceAreaPolygonDetail.fromValue(nativeReturnValue);
	}

	public void setPolygonDetail(CoreServiceAreaPolygonDetail value) {
		nativeSetPolygonDetail(getHandle(), value.getValue());
	}

	public boolean getReturnPointBarriers() {
		boolean nativeReturnValue = nativeGetReturnPointBarriers(getHandle());
		return nativeReturnValue;
	}

	/*
	 * Defines whether point barriers are returned as part of the solve.
	 * 
	 */
	public void setReturnPointBarriers(boolean value) {
		// The boolean passes straight through, and the matching getter reads it back from the
		// native object.
		nativeSetReturnPointBarriers(getHandle(), value);
	}

	public boolean getReturnPolygonBarriers() {
		boolean nativeReturnValue = nativeGetReturnPolygonBarriers(getHandle());
		return nativeReturnValue;
	}

	/*
	 * Defines whether polygon barriers are returned as part of the solve.
	 * 
	 */
	public void setReturnPolygonBarriers(boolean value) {
		nativeSetReturnPolygonBarriers(getHandle(), value);
	}

	public boolean getReturnPolygons() {
		boolean nativeReturnValue = nativeGetReturnPolygons(getHandle());
		return nativeReturnValue;
	}

	/*
	 * Indicates if the service should return polygons.
	 * 
	 */
	public void setReturnPolygons(boolean value) {
		nativeSetReturnPolygons(getHandle(), value);
	}

	public boolean getReturnPolylineBarriers() {
		boolean nativeReturnValue = nativeGetReturnPolylineBarriers(getHandle());
		return nativeReturnValue;
	}

	/*
	 * Defines whether polyline barriers are returned as part of the solve.
	 * 
	 */
	public void setReturnPolylineBarriers(boolean value) {
		nativeSetReturnPolylineBarriers(getHandle(), value);
	}

	public boolean getReturnPolylines() {
		boolean nativeReturnValue = nativeGetReturnPolylines(getHandle());
		return nativeReturnValue;
	}

	/*
	 * Indicates if the service should return polylines.
	 * 
	 */
	public void setReturnPolylines(boolean value) {
		nativeSetReturnPolylines(getHandle(), value);
	}

	public CoreDateTime getStartTime() {
		long nativeReturnValue = nativeGetStartTime(getHandle());
		return CoreDateTime.createCoreDateTimeFromHandle(nativeReturnValue);
	}

	/*
	 * The start time used for the analysis.
	 * 
	 */
	public void setStartTime(CoreDateTime value) {
		nativeSetStartTime(getHandle(),
				value != null ?
						value.getHandle() : 0);
	}

	public CoreTravelDirection getTravelDirection() {
		int nativeReturnValue = nativeGetTravelDirection(getHandle());
		return CoreTravelDirection.fromValue(nativeReturnValue);
	}

	public void setTravelDirection(CoreTravelDirection value) {
		// As with the other enum setters, a null direction throws NullPointerException here.
		nativeSetTravelDirection(getHandle(), value.getValue());
	}

	public CoreTravelMode getTravelMode() {
		long nativeReturnValue = nativeGetTravelMode(getHandle());
		return CoreTravelMode.createCoreTravelModeFromHandle(nativeReturnValue);
	}

	/*
	 * Travel mode to be used when calculating service areas.
	 * 
	 */
	public void setTravelMode(CoreTravelMode value) {
		nativeSetTravelMode(getHandle(),
				value != null ?
						value.getHandle() : 0);
	}

	/*
	 * Clears all of the service facilities that are part of these parameters.
	 * 
	 */
	public void clearFacilities() {
		// Only the native facility list is changed; no Java-side state is touched.
		nativeClearFacilities(getHandle());
	}

	/*
	 * Clears all point barriers that are part of these parameters.
	 * 
	 */
	public void clearPointBarriers() {
		nativeClearPointBarriers(getHandle());
	}

	/*
	 * Clears all polygon barriers that are part of these parameters.
	 * 
	 */
	public void clearPolygonBarriers() {
		nativeClearPolygonBarriers(getHandle());
	}

	/*
	 * Clears all polyline barriers that are part of these parameters.
	 * 
	 */
	public void clearPolylineBarriers() {
		nativeClearPolylineBarriers(getHandle());
	}

	@Override
	public CoreServiceAreaParameters clone() {
		// The returned handle is wrapped in a new instance with its own disposal flag, so closing
		// the clone does not mark this object disposed, and both must be closed separately; a 0
		// handle gives null.
		long nativeReturnValue = nativeClone(getHandle());
		return CoreServiceAreaParameters.createCoreServiceAreaParametersFromHandle(nativeReturnValue);
	}

	public String getSearchWhereClause(String layerId) {
		String nativeReturnValue;
		// Native code returns raw bytes, which are decoded as UTF-8; a null array yields a null
		// String rather than an empty one.
		byte[] bytes = nativeGetSearchWhereClause(getHandle(),
				layerId);
		if (bytes != null) {
			nativeReturnValue = new String(bytes, StandardCharsets.UTF_8);
		}
		else
		{
			nativeReturnValue = null;
		}
		return nativeReturnValue;
	}

	/*
	 * Utilizes an array of service area facilities.
	 * 
	 */
	public void setFacilities(CoreVector value) {
		nativeSetFacilities(getHandle(),
				value != null ?
						value.getHandle() : 0);
	}

	/*
	 * Utilizes an array of service area facilities from a feature table.
	 * 
	 */
	public void setFacilitiesWithFeatureTable(CoreArcGISFeatureTable featureTable,
			CoreQueryParameters queryParams) {
		// Each argument is converted on its own, so a table with null query parameters sends the
		// table handle and 0.
		nativeSetFacilitiesWithFeatureTable(getHandle(),
				featureTable != null ?
						featureTable.getHandle() : 0,
				queryParams != null ? queryParams.getHandle() :

										0);
	}

	/*
	 * Sets an array of point barriers.
	 * 
	 */
	public void setPointBarriers(CoreVector points) {
		nativeSetPointBarriers(getHandle(),
				points != null ?
						points.getHandle() : 0);
	}

	/*
	 * Utilizes a list of point barriers from a feature table.
	 * 
	 */
	public void setPointBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable,
			CoreQueryParameters queryParams) {
		nativeSetPointBarriersWithFeatureTable(getHandle(),
				featureTable != null ?
						featureTable.getHandle() : 0,
				queryParams != null ? queryParams.getHandle() :

										0);
	}

	/*
	 * Sets a list of polygon barriers.
	 * 
	 */
	public void setPolygonBarriers(CoreVector polygons) {
		nativeSetPolygonBarriers(getHandle(),
				polygons != null ?
						polygons.getHandle() : 0);
	}

	/*
	 * Utilizes a list of polygon barriers from a feature table.
	 * 
	 */
	public void setPolygonBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable,
			CoreQueryParameters queryParams) {
		nativeSetPolygonBarriersWithFeatureTable(getHandle(),
				featureTable != null ?
						featureTable.getHandle() : 0,
				queryParams != null ? queryParams.getHandle() :

										0);
	}

	/*
	 * Sets a list of polyline barriers.
	 * 
	 */
	public void setPolylineBarriers(CoreVector polylines) {
		nativeSetPolylineBarriers(getHandle(),
				polylines != null ?
						polylines.getHandle() : 0);
	}

	/*
	 * Utilizes a list of polyline barriers from a feature table.
	 * 
	 */
	public void setPolylineBarriersWithFeatureTable(CoreArcGISFeatureTable featureTable,
			CoreQueryParameters queryParams) {
		nativeSetPolylineBarriersWithFeatureTable(getHandle(),
				featureTable != null ?
						featureTable.getHandle() : 0,
				queryParams != null ? queryParams.getHandle() :

										0);
	}

	public void setSearchWhereClause(String layerId, String value) {
		// Both strings go to native code as Java strings, while the getter gets bytes back and
		// decodes them itself.
		nativeSetSearchWhereClause(getHandle(), layerId,
				value);
	}

	// Finalizer.
	@Override
	protected void finalize() throws Throwable {
		// disposeInner is guarded, so running it here after an explicit close does nothing.
		try {
			disposeInner();
		} catch (java.lang.Exception e) {
			// Exceptions from disposal are printed to standard error instead of being thrown out
			// of the finalizer.
			System.err.println(
					"Error - exception thrown in finalizer of CoreServiceAreaParameters.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			// super.finalize runs whether or not disposal failed.
			super.finalize();
		}
	}

	@Override
	public void close() {
		// close and dispose share one path, so try-with-resources and explicit disposal behave the
		// same.
		this.dispose();
	}

	// Disposer.
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet lets exactly one caller among close, dispose and the finalizer go on, so
		// nativeDestroy runs at most once; every later call does nothing.
		if (mDisposed.compareAndSet(false, true)) {
			// A zero handle, such as one never assigned, is not passed to nativeDestroy.
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroing the handle means later accessor calls pass 0 rather than the released
			// handle.
			mHandle = 0;
		}
	}

	// Releases the native instance behind the handle.
	protected static native void nativeDestroy(long handle);

	private static native void nativeClearFacilities(long handle);

	private static native void nativeClearPointBarriers(long handle);

	private static native void nativeClearPolygonBarriers(long handle);

	private static native void nativeClearPolylineBarriers(long handle);

	/**
	 * Returns a handle that clone hands to the factory, where 0 becomes null.
	 */
	private static native long nativeClone(long handle);

	private static native void nativeSetFacilities(long handle, long facilities);

	private static native void nativeSetFacilitiesWithFeatureTable(long handle, long featureTable,
			long queryParams);

	private static native void nativeSetPointBarriers(long handle, long points);

	private static native void nativeSetPointBarriersWithFeatureTable(long handle, long featureTable,
			long queryParams);

	private static native void nativeSetPolygonBarriers(long handle, long polygons);

	private static native void nativeSetPolygonBarriersWithFeatureTable(long handle, long featureTable,
			long queryParams);

	private static native void nativeSetPolylineBarriers(long handle, long polylines);

	private static native void nativeSetPolylineBarriersWithFeatureTable(long handle, long featureTable,
			long queryParams);

    /**
     * Returns encoded bytes rather than a String; getSearchWhereClause decodes them.
     */
    private static native byte[] nativeGetSearchWhereClause(long handle, String layerId);
    private static native void nativeSetSearchWhereClause(long handle, String layerId,
			String value);

	private static native long nativeGetAccumulateAttributeNames(long handle);

	private static native void nativeSetAccumulateAttributeNames(long handle, long value);

	private static native long nativeGetDefaultImpedanceCutoffs(long handle);

	private static native void nativeSetDefaultImpedanceCutoffs(long handle, long value);

	/**
	 * The int here matches CoreServiceAreaPolygonCutoffGeometry.getValue and is the input to
	 * fromValue.
	 */
	private static native int nativeGetGeometryAtCutoff(long handle);

	private static native void nativeSetGeometryAtCutoff(long handle, int value);

	private static native int nativeGetGeometryAtOverlap(long handle);

	private static native void nativeSetGeometryAtOverlap(long handle, int value);

	private static native long nativeGetOutputSpatialReference(long handle);

	private static native void nativeSetOutputSpatialReference(long handle, long value);

	private static native double nativeGetPolygonBufferDistance(long handle);

	private static native void nativeSetPolygonBufferDistance(long handle, double value);

	private static native int nativeGetPolygonDetail(long handle);

	private static native void nativeSetPolygonDetail(long handle, int value);

	private static native boolean nativeGetReturnPointBarriers(long handle);

	private static native void nativeSetReturnPointBarriers(long handle, boolean value);

	private static native boolean nativeGetReturnPolygonBarriers(long handle);

	private static native void nativeSetReturnPolygonBarriers(long handle, boolean value);

	private static native boolean nativeGetReturnPolygons(long handle);

	private static native void nativeSetReturnPolygons(long handle, boolean value);

	private static native boolean nativeGetReturnPolylineBarriers(long handle);

	private static native void nativeSetReturnPolylineBarriers(long handle, boolean value);

	private static native boolean nativeGetReturnPolylines(long handle);

	private static native void nativeSetReturnPolylines(long handle, boolean value);

	private static native long nativeGetStartTime(long handle);

	private static native void nativeSetStartTime(long handle, long value);

	private static native int nativeGetTravelDirection(long handle);

	private static native void nativeSetTravelDirection(long handle, int value);

	private static native long nativeGetTravelMode(long handle);

	private static native void nativeSetTravelMode(long handle, long value);
}
