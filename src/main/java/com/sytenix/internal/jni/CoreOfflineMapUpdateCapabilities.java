/*
 * Wraps a native object that reports two boolean offline-map update capabilities, each read by
 * passing the stored handle to a static native getter. The wrapper owns the handle and releases it
 * once, through dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapUpdateCapabilities implements Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected CoreOfflineMapUpdateCapabilities() {
	}

	/**
	 * A handle of 0 returns null; otherwise the new wrapper takes ownership of the given handle.
	 */
	public static CoreOfflineMapUpdateCapabilities createCoreOfflineMapUpdateCapabilitiesFromHandle(long handle) {
		CoreOfflineMapUpdateCapabilities result = null;
		if (handle != 0) {
			result = new CoreOfflineMapUpdateCapabilities();
			if (result.mHandle != 0) {
				CoreOfflineMapUpdateCapabilities.nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	public long getHandle() {
		return mHandle;
	}
	
	public boolean getSupportsScheduledUpdatesForFeatures() {
		boolean result = nativeGetSupportsScheduledUpdatesForFeatures(getHandle());
		return result;
	}
	private static native boolean nativeGetSupportsScheduledUpdatesForFeatures(long offlineMapUpdateCapabilitiesHandle);

	public boolean getSupportsSyncWithFeatureServices() {
		boolean result = nativeGetSupportsSyncWithFeatureServices(getHandle());
		return result;
	}
	private static native boolean nativeGetSupportsSyncWithFeatureServices(long offlineMapUpdateCapabilitiesHandle);

	/**
	 * Exceptions from disposeInner are printed, not rethrown, and super.finalize still runs.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (final Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapUpdateCapabilities.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet makes the native destroy run at most once across dispose, close and
		// finalize.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);

}
