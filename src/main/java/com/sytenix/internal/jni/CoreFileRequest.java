package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The request information for a file being requested. It gives access to request-specific
 * information such as {@link #getIsPaused} and {@link #getPersistentRequestId()}.
 */
public class CoreFileRequest extends CoreRequest {
	/**
	 * Makes disposeInner act once even when dispose and finalize both run.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);



	private long mIsPausedChangedCallbackHandle;
	/**
	 * The listener is held weakly, so registering it does not keep it alive.
	 */
	private WeakReference<CoreIsPausedChangedCallbackListener> mIsPausedChangedCallbackListener;



	private CoreFileRequest() {
	}

	public static CoreFileRequest createCoreFileRequestFromHandle(long nativeHandle) {
		if (nativeHandle != 0L) {
			CoreFileRequest obj = new CoreFileRequest();
			if (obj.mHandle != 0L) {
				nativeDestroy(obj.mHandle);
			}
			obj.mHandle = nativeHandle;
			return obj;
		} else {
			return null;
		}
	}

	/**
	 * Returns the file path to which the downloaded file is written.
	 */
	public String getFilePath() {
		byte[] bytes = nativeGetFilePath(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Returns a value indicating whether this request has been paused.
	 */
	public boolean getIsPaused() {
		return nativeGetIsPaused(getHandle());
	}

	/**
	 * Returns the persisted value that can be used to save and restore information about the
	 * request.
	 */
	public String getPersistentRequestId() {
		byte[] bytes = nativeGetPersistentRequestId(getHandle());
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	/**
	 * Sets the persisted value that can be used to save and restore information about the
	 * request.
	 */
	public void setPersistentRequestId(String state) {
		nativeSetPersistentRequestId(getHandle(), state);
	}



	/**
	 * The listener is looked up on every notification. If it was never set or has been collected,
	 * the notification is dropped.
	 */
	protected void onIsPausedChanged() {
		CoreIsPausedChangedCallbackListener mListener = (mIsPausedChangedCallbackListener != null) ? mIsPausedChangedCallbackListener.get() : null;
		if (mListener != null) {
			mListener.isPausedChanged();
		}
	}



	/**
	 * Notifies the native side of the number of bytes received so far.
	 */
	public void setCurrentBytesReceived(long bytesReceived) {
		nativeSetCurrentBytesReceived(getHandle(), bytesReceived);
	}

	public void setIsPausedChangedCallback(CoreIsPausedChangedCallbackListener listener) {
		// Any earlier registration is destroyed first, so at most one native callback exists. A
		// null listener only clears it.
		disposeIsPausedChangedCallback();
		if (listener != null) {
			mIsPausedChangedCallbackListener = new WeakReference<CoreIsPausedChangedCallbackListener>(listener);
			// The helper is created once and reused by later registrations.
			if (mWeakGlobalReferenceHelper == 0L) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// The returned handle is kept so disposeIsPausedChangedCallback can destroy this
			// registration.
			mIsPausedChangedCallbackHandle = nativeSetIsPausedChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}



	/**
	 * Notifies the native side of the total number of bytes expected to be received.
	 */
	public void setTotalBytesToReceive(long totalBytes) {
		nativeSetTotalBytesToReceive(getHandle(), totalBytes);
	}

	@Override
	protected void finalize() throws Throwable {
		// Errors are printed rather than thrown, and super.finalize always runs.
		try {
			disposeInner();
		} catch (Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreFileRequest.\n" + ex.getMessage());
			ex.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void dispose() {
		// Callbacks are released before the superclass dispose, which still runs if that release
		// throws.
		try {
			disposeInner();
		} finally {
			super.dispose();
		}
	}

	private void disposeInner() {
		if (mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
		}
	}

	private void disposeCallbacks() {
		disposeIsPausedChangedCallback();
	}

	private void disposeIsPausedChangedCallback() {
		if (mIsPausedChangedCallbackHandle != 0L) {
			nativeDestroyFileRequestIsPausedChangedCallback(mHandle, mIsPausedChangedCallbackHandle);
			// Zeroing the handle makes a repeated call a no-op.
			mIsPausedChangedCallbackHandle = 0L;
			mIsPausedChangedCallbackListener = null;
		}
	}


	private static native void nativeDestroyFileRequestIsPausedChangedCallback(long jHandle, long jListenerHandle);
	private static native byte[] nativeGetFilePath(long jHandle);
	private static native boolean nativeGetIsPaused(long jHandle);
	private static native byte[] nativeGetPersistentRequestId(long jHandle);
	private static native void nativeSetCurrentBytesReceived(long jHandle, long bytesReceived);
	private static native long nativeSetIsPausedChangedCallback(long jHandle, long jRefHandle);
	private static native void nativeSetPersistentRequestId(long jHandle, String state);
	private static native void nativeSetTotalBytesToReceive(long jHandle, long totalBytes);
}
