/*
 * Wraps a native loadable image, created from a URI string or from an existing image wrapper, and
 * drives its load cycle. load, retryLoad and cancelLoad forward to native code, while
 * getLoadStatus, getLoadError and getImage read the current state. Up to three listeners (done
 * loading, status changed, request required) are registered through set methods. Each registration
 * holds its listener behind a WeakReference, lazily creates one weak global reference helper that
 * all three share, and keeps the native registration handle. The protected on* methods turn raw
 * handles and codes into wrappers for the current listener, and disposal removes the
 * registrations, then the helper, then the native image.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLoadableImage implements Closeable, CoreLoadable {

	static {
		// Runs before any constructor or static native method of this class executes.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Native object address, 0 once disposed; the callback destroy calls also take it, so it must
	 * stay valid until they have run.
	 */
	protected long mHandle;
	/**
	 * Zero until the first listener is set; after that one helper serves all three callback
	 * registrations, and only disposeInner destroys it.
	 */
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Returns null for 0; otherwise adopts nativeHandle. The protected constructor creates no
	 * native object, so mHandle is still 0 here and the destroy branch is skipped.
	 */
	public static CoreLoadableImage createCoreLoadableImageFromHandle(long nativeHandle) {
		if(nativeHandle != 0) {
			CoreLoadableImage ret = new CoreLoadableImage();
			if(ret.mHandle != 0) {
				nativeDestroy(ret.mHandle);
			}
			ret.mHandle = nativeHandle;
			return ret;
		} else {
			return null;
		}
	}

	public long getHandle() {
		return mHandle;
	}

	public String getURI() {
		// The native side returns UTF-8 bytes; a null array becomes a null string, not an empty
		// one.
		byte[] bytes = nativeGetURI(getHandle());
		return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
	}

	public CoreImage getImage() {
		return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
	}

	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	public void load() {
		nativeLoad(getHandle());
	}

	/**
	 * A reachable listener receives the error wrapper; only when there is none, including when the
	 * weakly held listener has been garbage-collected, is the error disposed here so its native
	 * object is released.
	 */
	protected void onDoneLoading(long errorHandle) {
		CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
		CoreDoneLoadingCallbackListener listener = this.mDoneLoadingCallbackListener != null?(CoreDoneLoadingCallbackListener)this.mDoneLoadingCallbackListener.get():null;
		if(listener != null) {
			listener.doneLoading(error);
		} else if(error != null) {
			error.dispose();
		}

	}

	/**
	 * The code is converted only when a listener exists, so an unknown code throws
	 * UnsupportedOperationException here only in that case; with no listener the code is ignored.
	 */
	protected void onLoadStatusChanged(int loadStatusValue) {
		CoreLoadStatusChangedCallbackListener listener = this.mLoadStatusChangedCallbackListener != null?(CoreLoadStatusChangedCallbackListener)this.mLoadStatusChangedCallbackListener.get():null;
		if(listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatusValue));
		}

	}

	/**
	 * Same pattern as onDoneLoading: the request wrapper goes to the listener, or is disposed when
	 * no listener is reachable.
	 */
	protected void onRequestRequired(long requestHandle) {
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener listener = this.mRequestRequiredCallbackListener != null?(CoreRequestRequiredCallbackListener)this.mRequestRequiredCallbackListener.get():null;
		if(listener != null) {
			listener.requestRequired(request);
		} else if(request != null) {
			request.dispose();
		}

	}

	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	/**
	 * Any earlier done-loading registration is removed first, so at most one exists, and passing
	 * null just clears it. The listener is held only weakly, so the caller must keep its own
	 * reference or later events are dropped.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
		this.disposeDoneLoadingCallback();
		if(callback != null) {
			this.mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callback);
			if(this.mWeakGlobalReferenceHelper == 0L) {
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// The returned registration handle is what disposeDoneLoadingCallback later passes
			// back to native code.
			this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}

	}

	/**
	 * Same replace-then-register steps as setDoneLoadingCallback, for status changes.
	 */
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
		this.disposeLoadStatusChangedCallback();
		if(callback != null) {
			this.mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callback);
			if(this.mWeakGlobalReferenceHelper == 0L) {
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}

	}

	/**
	 * Same replace-then-register steps, for request-required events.
	 */
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
		this.disposeRequestRequiredCallback();
		if(callback != null) {
			this.mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callback);
			if(this.mWeakGlobalReferenceHelper == 0L) {
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}

	}

	/**
	 * Backstop for unclosed wrappers; disposal exceptions are printed and swallowed so
	 * super.finalize still runs.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch(Exception ex) {
			System.err.println("Error - exception thrown in finalizer of CoreLoadableImage.\n" + ex
					.getMessage());
			ex.printStackTrace();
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

	/**
	 * Order matters: registrations are removed while mHandle is still valid, the shared helper is
	 * destroyed only after that, and the native image is destroyed last. The compareAndSet guard
	 * turns any second call into a no-op.
	 */
	private void disposeInner() {
		if(mDisposed.compareAndSet(false, true)) {
			disposeCallbacks();
			if(mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if(getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Guarded by the registration handle, not the listener, so it does nothing when nothing is
	 * registered. Clearing the listener as well lets a later set start fresh.
	 */
	private void disposeDoneLoadingCallback() {
		if(this.mDoneLoadingCallbackHandle != 0L) {
			nativeDestroyLoadableImageDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
			this.mDoneLoadingCallbackHandle = 0L;
			this.mDoneLoadingCallbackListener = null;
		}

	}

	private void disposeLoadStatusChangedCallback() {
		if(this.mLoadStatusChangedCallbackHandle != 0L) {
			nativeDestroyLoadableImageLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
			this.mLoadStatusChangedCallbackHandle = 0L;
			this.mLoadStatusChangedCallbackListener = null;
		}

	}

	private void disposeRequestRequiredCallback() {
		if(this.mRequestRequiredCallbackHandle != 0L) {
			nativeDestroyLoadableImageRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
			this.mRequestRequiredCallbackHandle = 0L;
			this.mRequestRequiredCallbackListener = null;
		}

	}

	private static native void nativeCancelLoad(long nativeHandle);

	private static native long nativeCreateWithImage(long imageHandle);

	private static native long nativeCreateWithURI(String uri);

	protected static native void nativeDestroy(long nativeHandle);

	private static native void nativeDestroyLoadableImageDoneLoadingCallback(long nativeHandle, long callbackHandle);

	private static native void nativeDestroyLoadableImageLoadStatusChangedCallback(long nativeHandle, long callbackHandle);

	private static native void nativeDestroyLoadableImageRequestRequiredCallback(long nativeHandle, long callbackHandle);

	private static native long nativeGetImage(long nativeHandle);

	private static native long nativeGetLoadError(long nativeHandle);

	private static native int nativeGetLoadStatus(long nativeHandle);

	private static native byte[] nativeGetURI(long nativeHandle);

	private static native void nativeLoad(long nativeHandle);

	private static native void nativeRetryLoad(long nativeHandle);

	private static native long nativeSetDoneLoadingCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private static native long nativeSetRequestRequiredCallback(long nativeHandle, long weakGlobalReferenceHelper);

	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	/**
	 * Used by the from-handle factory; it leaves mHandle at 0, so nothing has to be destroyed
	 * before adoption.
	 */
	protected CoreLoadableImage() {
		this.mDoneLoadingCallbackHandle = 0L;
		this.mLoadStatusChangedCallbackHandle = 0L;
		this.mRequestRequiredCallbackHandle = 0L;
	}

	public CoreLoadableImage(CoreImage image) {
		this.mDoneLoadingCallbackHandle = 0L;
		this.mLoadStatusChangedCallbackHandle = 0L;
		this.mRequestRequiredCallbackHandle = 0L;
		// A null image is sent to native code as image handle 0.
		this.mHandle = nativeCreateWithImage(image != null?image.getHandle():0L);
	}

	public CoreLoadableImage(String Uri) {
		this.mDoneLoadingCallbackHandle = 0L;
		this.mLoadStatusChangedCallbackHandle = 0L;
		this.mRequestRequiredCallbackHandle = 0L;
		// Creates and owns a native object built from the URI string.
		this.mHandle = nativeCreateWithURI(Uri);
	}
}
