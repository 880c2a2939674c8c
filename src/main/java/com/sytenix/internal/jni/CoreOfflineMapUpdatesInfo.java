/*
 * Wraps a native object that reports the offline map update state: download and upload
 * availability, whether a mobile map package must be reopened, and the scheduled updates download
 * size. Each getter passes the stored handle to a static native method, and int results become
 * CoreOfflineUpdateAvailability through fromValue. The handle is owned by the wrapper and released
 * once, through dispose, close or finalization.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapUpdatesInfo implements Closeable {

	static {
		ArcGISEnvironment.initialize();
	}

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean();

	protected CoreOfflineMapUpdatesInfo() {
	}

	/**
	 * A handle of 0 returns null; otherwise the new wrapper takes ownership of the given handle.
	 */
	public static CoreOfflineMapUpdatesInfo createCoreOfflineMapUpdatesInfoFromHandle(long handle) {
		CoreOfflineMapUpdatesInfo result = null;
		if (handle != 0) {
			result = new CoreOfflineMapUpdatesInfo();
			if (result.mHandle != 0) {
				CoreOfflineMapUpdatesInfo.nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	public long getHandle() {
		return mHandle;
	}
	
	public CoreOfflineUpdateAvailability getDownloadAvailability() {
		CoreOfflineUpdateAvailability result = CoreOfflineUpdateAvailability.fromValue(nativeGetDownloadAvailability(getHandle()));
		return result;
	}
	private static native int nativeGetDownloadAvailability(long offlineMapUpdatesInfoHandle);

	public boolean getIsMobileMapPackageReopenRequired() {
		boolean result = nativeGetIsMobileMapPackageReopenRequired(getHandle());
		return result;
	}
	private static native boolean nativeGetIsMobileMapPackageReopenRequired(long offlineMapUpdatesInfoHandle);

	/**
	 * The native long is returned as is, with no unit conversion here.
	 */
	public long getScheduledUpdatesDownloadSize() {
		long result = nativeGetScheduledUpdatesDownloadSize(getHandle());
		return result;
	}
	private static native long nativeGetScheduledUpdatesDownloadSize(long offlineMapUpdatesInfoHandle);

	public CoreOfflineUpdateAvailability getUploadAvailability() {
		CoreOfflineUpdateAvailability result = CoreOfflineUpdateAvailability.fromValue(nativeGetUploadAvailability(getHandle()));
		return result;
	}
	private static native int nativeGetUploadAvailability(long offlineMapUpdatesInfoHandle);

	/**
	 * Exceptions from disposeInner are printed, not rethrown, and super.finalize still runs.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (final Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapUpdatesInfo.\n" + e.getMessage());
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
		// compareAndSet makes the native destroy run at most once, and mHandle is zeroed
		// afterwards so getHandle reports 0.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);

}
