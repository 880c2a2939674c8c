/*
 * Wraps one path returned by a service area analysis, reached through a native handle. Its
 * geometry and its start and end network locations are read back as wrapper objects. Cumulative
 * costs at either end are read by a string key. The native object is released once, by close,
 * dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A resulting path from a service area analysis.
 * 
 */
public class CoreServiceAreaPolyline implements Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	// Handle to the C++ instance of this object.
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	// Flag to indicate if the object is disposed.
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreServiceAreaPolyline() {
	}

	// Wraps a native handle; returns null for a zero handle.
	public static CoreServiceAreaPolyline createCoreServiceAreaPolylineFromHandle(long handle) {
		CoreServiceAreaPolyline result = null;
		// A zero handle gives null, so results without a native path produce no wrapper.
		if (handle != 0) {
			result = new CoreServiceAreaPolyline();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			// The wrapper takes ownership of this handle and releases it on disposal.
			result.mHandle = handle;
		}
		return result;
	}

	// Returns the handle of the C++ instance.
	public long getHandle() {
		return mHandle;
	}

	public CoreNetworkLocation getFromNetworkLocation() {
		long nativeReturnValue = nativeGetFromNetworkLocation(getHandle());
		// The returned handle goes to CoreNetworkLocation's factory; the to-location getter below
		// follows the same path.
		return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeReturnValue);
	}

	public CorePolyline getGeometry() {
		long nativeReturnValue = nativeGetGeometry(getHandle());
		return CorePolyline.createCorePolylineFromHandle(nativeReturnValue);
	}

	public CoreNetworkLocation getToNetworkLocation() {
		long nativeReturnValue = nativeGetToNetworkLocation(getHandle());
		return CoreNetworkLocation.createCoreNetworkLocationFromHandle(nativeReturnValue);
	}

	/**
	 * The key selects which cumulative cost is read, and the double is returned as native code
	 * gives it.
	 */
	public double getFromCumulativeCost(String key) {
		double nativeReturnValue = nativeGetFromCumulativeCost(getHandle(),
				key);
		return nativeReturnValue;
	}

	public double getToCumulativeCost(String key) {
		double nativeReturnValue = nativeGetToCumulativeCost(getHandle(),
				key);
		return nativeReturnValue;
	}

	// Finalizer.
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (java.lang.Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreServiceAreaPolyline.\n" + e.getMessage());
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
		// Only the first of close, dispose or the finalizer gets past compareAndSet, so the handle
		// is destroyed at most once and then zeroed.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	// Releases the native instance behind the handle.
	protected static native void nativeDestroy(long handle);

	private static native long nativeGetGeometry(long handle);

	private static native long nativeGetFromNetworkLocation(long handle);

	private static native long nativeGetToNetworkLocation(long handle);

	private static native double nativeGetFromCumulativeCost(long handle, String key);

	private static native double nativeGetToCumulativeCost(long handle, String key);
}
