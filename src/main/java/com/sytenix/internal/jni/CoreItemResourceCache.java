/*
 * Wraps a native item resource cache identified by a long handle, created either from a path or by
 * adopting an existing handle. Getters and load controls pass that handle to native methods and
 * wrap the handles or codes they return. Each of the three callbacks stores its listener weakly,
 * shares one lazily created weak global reference helper and keeps the native registration handle
 * it needs for removal. The on* methods take event data as raw handles or codes, wrap it and pass
 * it on. Disposal runs once and removes callbacks, then the helper, then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreItemResourceCache implements Closeable, CoreLoadable {

	static {
		// Runs when the class is initialized, before any native method of this class can be
		// called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Zero means no native object, as after disposal; nonzero handles are passed to every native
	 * call.
	 */
	protected long mHandle;
	/**
	 * Created on the first callback registration, shared by all three callbacks and released only
	 * in disposeInner.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Ensures the release steps in disposeInner run at most once, even if dispose, close and
	 * finalize overlap.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Held weakly, so the cache does not keep a listener alive; once it has been collected, events
	 * for it are dropped.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	/**
	 * Nonzero only while a native done-loading registration exists; it is needed to remove that
	 * registration.
	 */
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	protected CoreItemResourceCache() {
	}

	public CoreItemResourceCache(String path) {
		mHandle = nativeCreateWithPath(path);
	}

	/**
	 * A zero handle gives null rather than an empty wrapper; otherwise the wrapper adopts the
	 * handle and later destroys it on disposal.
	 */
	public static CoreItemResourceCache createCoreItemResourceCacheFromHandle(long handle) {
		if (handle == 0) return null;
		CoreItemResourceCache that = new CoreItemResourceCache();
		if (that.mHandle != 0) {
			nativeDestroy(that.mHandle);
		}
		that.mHandle = handle;
		return that;
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreLocalItem getItem() {
		long itemHandle = nativeGetItem(getHandle());
		return CoreLocalItem.createCoreLocalItemFromHandle(itemHandle);
	}

	public CoreError getLoadError() {
		long loadErrorHandle = nativeGetLoadError(getHandle());
		return CoreError.createCoreErrorFromHandle(loadErrorHandle);
	}

	public CoreLoadStatus getLoadStatus() {
		int loadStatus = nativeGetLoadStatus(getHandle());
		return CoreLoadStatus.fromValue(loadStatus);
	}

	public String getPath() {
		// The native side returns the path as UTF-8 bytes; a null array gives a null path rather
		// than an empty string.
		byte[] result = nativeGetPath(getHandle());
		if (result != null) {
			return new String(result, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}

	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	public void load() {
		nativeLoad(getHandle());
	}

	protected void onDoneLoading(long arg) {
		// The error is wrapped before the listener check so that it can be released even when no
		// listener will receive it.
		CoreError error = CoreError.createCoreErrorFromHandle(arg);

		// Retrieve listener and call
		CoreDoneLoadingCallbackListener listener = null;
		if (mDoneLoadingCallbackListener != null) {
			listener = mDoneLoadingCallbackListener.get();
		}

		if (listener != null) {
			// The listener receives the error, and this method does not dispose it.
			listener.doneLoading(error);
		} else {
			// Without a listener the error would never be released
			if (error != null) {
				error.dispose();
			}
		}
	}

	protected void onLoadStatusChanged(int arg) {
		// Retrieve listener and call
		CoreLoadStatusChangedCallbackListener listener = null;
		if (mLoadStatusChangedCallbackListener != null) {
			listener = mLoadStatusChangedCallbackListener.get();
		}

		if (listener != null) {
			// The raw code is converted with CoreLoadStatus.fromValue before it reaches the
			// listener.
			listener.loadStatusChanged(CoreLoadStatus.fromValue(arg));
		}
		// Nothing was created from a handle here, so there is nothing to dispose
	}

	protected void onRequestRequired(long arg) {
		// The request is wrapped first so it can be disposed when there is no live listener;
		// otherwise the listener receives it undisposed.
		CoreRequest request = CoreRequest.createFromHandle(arg);

		// Retrieve listener and call
		CoreRequestRequiredCallbackListener listener = null;
		if (mRequestRequiredCallbackListener != null) {
			listener = mRequestRequiredCallbackListener.get();
		}

		if (listener != null) {
			listener.requestRequired(request);
		} else {
			// Without a listener the request would never be released
			if (request != null) {
				request.dispose();
			}
		}
	}

	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// Removing any earlier registration first leaves at most one native done-loading callback;
		// a null listener therefore only clears it.
		disposeDoneLoadingCallback();
		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);
			// The helper is created once and reused, so registering a second kind of callback does
			// not create another one.
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDoneLoadingCallbackHandle = CoreItemResourceCache.nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		// Same replace-then-register pattern as the done-loading callback; a null listener only
		// removes the existing registration.
		disposeLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLoadStatusChangedCallbackHandle = CoreItemResourceCache.nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		// Same replace-then-register pattern; the returned native handle is kept so
		// disposeRequestRequiredCallback can remove it.
		disposeRequestRequiredCallback();
		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mRequestRequiredCallbackHandle = CoreItemResourceCache.nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Exceptions from disposal are printed and not rethrown, and super.finalize runs in every
		// case.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreItemResourceCache.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		if (!mDisposed.compareAndSet(false, true)) {
			return;
		}
		// Callbacks are removed first because their destroy calls still need the valid native
		// handle in mHandle.
		disposeCallbacks();
		if (mWeakGlobalReferenceHelper != 0) {
			JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
			mWeakGlobalReferenceHelper = 0;
		}
		if (getHandle() != 0) {
			nativeDestroy(getHandle());
		}
		// Zeroing the handle means later getters pass 0 to native code instead of a handle that
		// has already been destroyed.
		mHandle = 0;
	}

	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	private void disposeDoneLoadingCallback() {
		// A zero handle means nothing is registered, so repeated calls do nothing.
		if (mDoneLoadingCallbackHandle != 0) {
			nativeDestroyItemResourceCacheDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyItemResourceCacheLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyItemResourceCacheRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	private static native void nativeCancelLoad(long handle);
	private static native long nativeCreateWithPath(String path);
	protected static native void nativeDestroy(long instanceHandle);
	private static native void nativeDestroyItemResourceCacheDoneLoadingCallback(long instanceHandle, long callbackHandle);
	private static native void nativeDestroyItemResourceCacheLoadStatusChangedCallback(long instanceHandle, long callbackHandle);
	private static native void nativeDestroyItemResourceCacheRequestRequiredCallback(long instanceHandle, long callbackHandle);
	private static native long nativeGetItem(long handle);
	private static native long nativeGetLoadError(long handle);
	private static native int nativeGetLoadStatus(long handle);
	private static native byte[] nativeGetPath(long handle);
	private static native void nativeLoad(long handle);
	private static native void nativeRetryLoad(long handle);
	private static native long nativeSetDoneLoadingCallback(long handle, long helper);
	private static native long nativeSetLoadStatusChangedCallback(long handle, long helper);
	private static native long nativeSetRequestRequiredCallback(long handle, long helper);

}
