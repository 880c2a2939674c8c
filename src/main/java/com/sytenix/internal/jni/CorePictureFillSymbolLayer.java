/*
 * Wraps a native picture fill symbol layer built from an image or a URI string, and forwards its
 * URI, image, tint color and load operations to static native methods through the held handle.
 * Load, status and request events go to weakly held listeners through three native callback
 * registrations that share one lazily created weak global reference helper. Dispose and finalize
 * both remove the registrations once, guarded by an atomic flag, and then hand over to the base
 * class disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureFillSymbolLayer extends CoreFillSymbolLayer implements CoreLoadable {
	/**
	 * Guards disposeInner so the three callback registrations are removed only once across dispose
	 * and finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Listener references are weak, and each paired handle is 0 while its callback is
	 * unregistered.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener>
			mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	/**
	 * Creates no native object; it is used only by createCorePictureFillSymbolLayerFromHandle,
	 * which assigns the handle afterwards.
	 */
	private CorePictureFillSymbolLayer() {
	}

	public CorePictureFillSymbolLayer(CoreImage image) {
		// A null image reaches native code as handle 0.
		mHandle = nativeCreateWithImage((null != image) ? image.getHandle() : 0L);
	}

	public CorePictureFillSymbolLayer(String uri) {
		mHandle = nativeCreateWithURI(uri);
	}

	/**
	 * Handle 0 yields null; any other value becomes this wrapper's mHandle for every later native
	 * call.
	 */
	public static CorePictureFillSymbolLayer createCorePictureFillSymbolLayerFromHandle(long handle) {
		if (0L != handle) {
			CorePictureFillSymbolLayer result = new CorePictureFillSymbolLayer();

			// Release any native object already held before taking over the given handle.
			if (0L != result.mHandle) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;

			return result;
		} else {
			return null;
		}
	}

	public String getURI() {
		// The URI arrives as UTF-8 bytes, and null bytes give a null string.
		byte[] bytes = nativeGetURI(getHandle());
		return ((null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null);
	}

	public CoreImage getImage() {
		return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
	}

	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	public CoreColor getTintColor() {
		// Each call returns a new CoreColor wrapper around the native result.
		return CoreColor.createFromHandle(nativeGetTintColor(getHandle()));
	}

	public void setTintColor(CoreColor color) {
		// Passing null sends handle 0 to native code.
		nativeSetTintColor(getHandle(), (null != color) ? color.getHandle() : 0L);
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	@SuppressWarnings("unused")
	protected void onDoneLoading(long errorHandle) {
		// When no listener is reachable, because none was set or it was garbage collected, the
		// error wrapper is disposed here; a live listener receives it instead, and this method
		// leaves its disposal alone.
		CoreError nativeError = CoreError.createCoreErrorFromHandle(errorHandle);
		CoreDoneLoadingCallbackListener listener =
				((null != mDoneLoadingCallbackListener) ? mDoneLoadingCallbackListener.get() :
						null);

		if (null != listener) {
			listener.doneLoading(nativeError);
		} else {
			if (null != nativeError) {
				nativeError.dispose();
			}
		}
	}

	@SuppressWarnings("unused")
	protected void onLoadStatusChanged(int newLoadStatus) {
		// Without a reachable listener the status change is dropped, since an int value needs no
		// release.
		CoreLoadStatusChangedCallbackListener listener = ((null != mLoadStatusChangedCallbackListener) ?
				mLoadStatusChangedCallbackListener.get() : null);

		if (null != listener) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
		}
	}

	@SuppressWarnings("unused")
	protected void onRequestRequired(long requestHandle) {
		// The request is disposed here only when no listener takes it.
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener listener =
				((null != mRequestRequiredCallbackListener) ? mRequestRequiredCallbackListener.get() :
						null);

		if (null != listener) {
			listener.requestRequired(request);
		} else {
			if (null != request) {
				request.dispose();
			}
		}
	}

	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		// Removing the old registration first makes each setter replace its listener, and a null
		// listener only clears it.
		disposeDoneLoadingCallback();

		if (null != listener) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);

			// Created on the first registration of any of the three kinds and reused by the
			// others.
			if (0L == mWeakGlobalReferenceHelper) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// The returned handle is stored for the matching native destroy call.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		disposeLoadStatusChangedCallback();

		if (null != listener) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(listener);

			if (0L == mWeakGlobalReferenceHelper) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		disposeRequestRequiredCallback();

		if (null != listener) {
			mRequestRequiredCallbackListener = new WeakReference<>(listener);

			if (0L == mWeakGlobalReferenceHelper) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() throws Throwable {
		try {
			// A teardown exception is printed rather than rethrown, and super.finalize still runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CorePictureFillSymbolLayer.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void dispose() {
		try {
			// Callback teardown comes first because each native destroy call is given mHandle;
			// super.dispose runs from finally even if teardown throws.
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
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	private void disposeDoneLoadingCallback() {
		// A zero handle makes this call a no-op, which lets the setters call it unconditionally.
		if (0L != mDoneLoadingCallbackHandle) {
			nativeDestroyPictureFillSymbolLayerDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			// Clearing both fields means a later event finds no listener and releases its own
			// argument.
			mDoneLoadingCallbackHandle = 0L;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback() {
		if (0L != mLoadStatusChangedCallbackHandle) {
			nativeDestroyPictureFillSymbolLayerLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0L;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (0L != mRequestRequiredCallbackHandle) {
			nativeDestroyPictureFillSymbolLayerRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0L;
			mRequestRequiredCallbackListener = null;
		}
	}

	private static native void nativeCancelLoad(long handle);

	private static native long nativeCreateWithImage(long image);

	private static native long nativeCreateWithURI(String uri);

	private static native void nativeDestroyPictureFillSymbolLayerDoneLoadingCallback(long handle, long callbackHandle);

	private static native void nativeDestroyPictureFillSymbolLayerLoadStatusChangedCallback(long handle,
																						   long callbackHandle);

	private static native void nativeDestroyPictureFillSymbolLayerRequestRequiredCallback(long handle, long callbackHandle);

	private static native long nativeGetImage(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native long nativeGetTintColor(long handle);

	private static native byte[] nativeGetURI(long handle);

	private static native void nativeLoad(long handle);

	private static native void nativeRetryLoad(long handle);

	private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

	private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

	private static native void nativeSetTintColor(long handle, long value);
}
