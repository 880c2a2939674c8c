package com.sytenix.internal.jni;

/**
 * Java wrapper that owns one native editor tracking info handle. The handle is freed once, by
 * close, dispose or the finalizer, whichever runs first.
 */
public class CoreEditorTrackingInfo implements java.io.Closeable {
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final java.util.concurrent.atomic.AtomicBoolean mDisposed = new java.util.concurrent.atomic.AtomicBoolean(false);

	static {
		// Runs environment setup when the class loads, before any of its native methods can be
		// called.
		com.sytenix.ArcGISEnvironment.initialize();
	}

	protected
	CoreEditorTrackingInfo() {
	}

	public static CoreEditorTrackingInfo
	createCoreEditorTrackingInfoFromHandle(long coreEditorTrackingInfoHandle) {
		// A zero handle means there is no native object, so callers get null instead of a wrapper
		// holding 0.
		if (coreEditorTrackingInfoHandle == 0) {
			return null;
		}
		final CoreEditorTrackingInfo coreEditorTrackingInfo = new CoreEditorTrackingInfo();
		if (coreEditorTrackingInfo.mHandle != 0) {
			nativeDestroy(coreEditorTrackingInfo.mHandle);
		}
		// The wrapper now owns this handle and destroys it on disposal, so the caller must not
		// free it separately.
		coreEditorTrackingInfo.mHandle = coreEditorTrackingInfoHandle;
		return coreEditorTrackingInfo;
	}

	public long
	getHandle() {
		return mHandle;
	}

	/**
	 * Indicates if anonymous users are allowed to delete features that they did not create
	 */
	public boolean
	getAllowAnonymousToDelete() {
		return nativeGetAllowAnonymousToDelete(getHandle());
	}

	private static native boolean
	nativeGetAllowAnonymousToDelete(long handle);
	/**
	 * Indicates if anonymous users are allowed to update features that they did not create
	 */
	public boolean
	getAllowAnonymousToUpdate() {
		return nativeGetAllowAnonymousToUpdate(getHandle());
	}

	private static native boolean
	nativeGetAllowAnonymousToUpdate(long handle);
	/**
	 * Indicates if other users are allowed to delete features that they did not create
	 */
	public boolean
	getAllowOthersToDelete() {
		return nativeGetAllowOthersToDelete(getHandle());
	}

	private static native boolean
	nativeGetAllowOthersToDelete(long handle);
	/**
	 * Indicates if other users are allowed to update features that they did not create
	 */
	public boolean
	getAllowOthersToUpdate() {
		return nativeGetAllowOthersToUpdate(getHandle());
	}

	private static native boolean
	nativeGetAllowOthersToUpdate(long handle);
	/**
	 * Indicates if editor tracking is enabled on this data set
	 */
	public boolean
	getEditorTrackingEnabled() {
		return nativeGetEditorTrackingEnabled(getHandle());
	}

	private static native boolean
	nativeGetEditorTrackingEnabled(long handle);
	/**
	 * Indicates if the feature service is capable of ownership based access control for editing features
	 */
	public boolean
	getOwnershipBasedAccessControlEnabled() {
		return nativeGetOwnershipBasedAccessControlEnabled(getHandle());
	}

	private static native boolean
	nativeGetOwnershipBasedAccessControlEnabled(long handle);

	@Override
	protected void finalize() throws Throwable {
		// Exceptions are printed, not rethrown, so super.finalize in the finally block still runs.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreEditorTrackingInfo.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void
	close() {
		dispose();
	}

	public void
	dispose() {
		disposeInner();
	}

	private void
	disposeInner() {
		// compareAndSet lets only the first of close, dispose or finalize destroy the handle.
		// Repeated or concurrent calls then do nothing, so the handle is never freed twice.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// After disposal getHandle returns 0, and the getters pass that 0 to the native side.
			mHandle = 0;
		}
	}

	protected static native void
	nativeDestroy(long mHandle);
}
