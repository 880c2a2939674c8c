package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A resulting polygon from a service area analysis.
 * 
 */
public class CoreServiceAreaPolygon implements Closeable {

	static {
		// Runs before any native call, so the native environment is initialized first.
		ArcGISEnvironment.initialize();
	}

	// Handle to the C++ instance of this object.
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	// Flag to indicate if the object is disposed.
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreServiceAreaPolygon() {
	}

	// Wraps a native handle; returns null for a zero handle.
	public static CoreServiceAreaPolygon createCoreServiceAreaPolygonFromHandle(long handle) {
		CoreServiceAreaPolygon result = null;
		// A zero handle yields null, not a wrapper.
		if (handle != 0) {
			result = new CoreServiceAreaPolygon();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			// From here on, this wrapper is responsible for destroying the handle.
			result.mHandle = handle;
		}
		return result;
	}

	// Returns the handle of the C++ instance.
	public long getHandle() {
		return mHandle;
	}

	public double getFromImpedanceCutoff() {
		// The lower bound of the cutoff range this polygon covers, read from native on every call.
		double nativeReturnValue = nativeGetFromImpedanceCutoff(getHandle());
		return nativeReturnValue;
	}

	public CorePolygon getGeometry() {
		long nativeReturnValue = nativeGetGeometry(getHandle());
		// Each call wraps the native handle in a new wrapper that the caller disposes.
		return CorePolygon.createCorePolygonFromHandle(nativeReturnValue);
	}

	public double getToImpedanceCutoff() {
		double nativeReturnValue = nativeGetToImpedanceCutoff(getHandle());
		return nativeReturnValue;
	}

	// Finalizer.
	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (java.lang.Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreServiceAreaPolygon.\n" + e.getMessage());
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
		// Only the first of close, dispose or the finalizer destroys the handle; later calls do
		// nothing.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After this, getHandle returns 0.
			mHandle = 0;
		}
	}

	// Releases the native instance behind the handle.
	protected static native void nativeDestroy(long handle);

	private static native long nativeGetGeometry(long handle);

	private static native double nativeGetFromImpedanceCutoff(long handle);

	private static native double nativeGetToImpedanceCutoff(long handle);
}
