package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the result of a service area solve.
 * 
 */
public class CoreServiceAreaResult implements Closeable {

	static {
		// Runs before any native call, so the environment is initialized first.
		ArcGISEnvironment.initialize();
	}

	// Handle to the C++ instance of this object.
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	// Flag to indicate if the object is disposed.
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreServiceAreaResult() {
	}

	// Wraps a native handle; returns null for a zero handle.
	public static CoreServiceAreaResult createCoreServiceAreaResultFromHandle(long handle) {
		CoreServiceAreaResult result = null;
		// A zero handle returns null, not a wrapper.
		if (handle != 0) {
			result = new CoreServiceAreaResult();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			// Ownership moves to this wrapper; dispose or the finalizer will destroy the handle.
			result.mHandle = handle;
		}
		return result;
	}

	// Returns the handle of the C++ instance.
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Each call wraps a fresh native handle in a CoreArray that the caller disposes.
	 */
	public CoreArray getFacilities() {
		long nativeReturnValue = nativeGetFacilities(getHandle());
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	/**
	 * Wrapped the same way as the other collection getters.
	 */
	public CoreArray getMessages() {
		long nativeReturnValue = nativeGetMessages(getHandle());
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	public CoreArray getPointBarriers() {
		long nativeReturnValue = nativeGetPointBarriers(getHandle());
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	public CoreArray getPolygonBarriers() {
		long nativeReturnValue = nativeGetPolygonBarriers(getHandle());
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	public CoreArray getPolylineBarriers() {
		long nativeReturnValue = nativeGetPolylineBarriers(getHandle());
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	/*
	 * Returns a list of the resulting service area polygons, given a facility
	 * index.
	 * 
	 */
	public CoreArray getResultPolygons(int facilityIndex) {
		// facilityIndex goes straight to native, with no bounds check on this side.
		long nativeReturnValue = nativeGetResultPolygons(getHandle(),
				facilityIndex);
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	/*
	 * Returns a list of the resulting service area polylines, given a facility
	 * index.
	 * 
	 */
	public CoreArray getResultPolylines(int facilityIndex) {
		// Same indexing as getResultPolygons: the index is passed unchecked to native.
		long nativeReturnValue = nativeGetResultPolylines(getHandle(),
				facilityIndex);
		return CoreArray.createFromHandle(nativeReturnValue);
	}

	// Finalizer.
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (java.lang.Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreServiceAreaResult.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		this.dispose();
	}

	// Disposer.
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// Only the first disposal call reaches nativeDestroy; repeats do nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After this, getHandle returns 0, and the result getters pass 0 to native.
			mHandle = 0;
		}
	}

	// Releases the native instance behind the handle.
	protected static native void nativeDestroy(long handle);

	private static native long nativeGetResultPolygons(long handle, int facilityIndex);

	private static native long nativeGetResultPolylines(long handle, int facilityIndex);

	private static native long nativeGetFacilities(long handle);

	private static native long nativeGetPointBarriers(long handle);

	private static native long nativeGetPolygonBarriers(long handle);

	private static native long nativeGetPolylineBarriers(long handle);

	private static native long nativeGetMessages(long handle);
}
