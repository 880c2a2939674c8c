/*
 * Wraps a native picture fill symbol behind a long handle. Constructors and the factory obtain the
 * handle, and each getter or setter passes it to a static native method, turning results into
 * wrapper objects, enums or UTF-8 strings. Load events reach listeners through three callback
 * registrations. Each registration is kept as a native callback handle plus a weak reference to
 * the listener, and all three share one lazily created weak global reference helper. Disposal,
 * explicit or through finalization, removes the registrations once and then runs the base class
 * disposal.
 */
package com.sytenix.internal.jni;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePictureFillSymbol extends CoreFillSymbol implements CoreLoadable {
	/**
	 * Set by the first disposeInner call, so callback teardown runs a single time even when
	 * dispose is called repeatedly or is followed by finalize.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Held weakly so that registering a listener does not keep it alive; it is paired with
	 * mDoneLoadingCallbackHandle, which is 0 while no callback is registered, and the two field
	 * pairs below follow the same pattern.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener>
			mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	public CorePictureFillSymbol() {
		mHandle = nativeCreate();
	}

	public CorePictureFillSymbol(CoreImage image) {
		// A null image is passed to native code as handle 0.
		mHandle = nativeCreateWithImage((null != image) ? image.getHandle() : 0L);
	}

	public CorePictureFillSymbol(String url) {
		mHandle = nativeCreateWithURL(url);
	}

	/**
	 * Returns null for handle 0; any other value becomes this wrapper's mHandle and is used by
	 * every later native call.
	 */
	public static CorePictureFillSymbol createCorePictureFillSymbolFromHandle(long handle) {
		if (0L != handle) {
			CorePictureFillSymbol result = new CorePictureFillSymbol();

			// Release the native object made by the default constructor before taking over the given handle.
			if (0L != result.mHandle) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;

			return result;
		} else {
			return null;
		}
	}

	public String getURL() {
		// Native code returns the URL as UTF-8 bytes; null bytes become a null string rather than
		// an empty one.
		byte[] bytes = nativeGetURL(getHandle());
		return ((null != bytes) ? new String(bytes, StandardCharsets.UTF_8) : null);
	}

	public double getAngle() {
		return nativeGetAngle(getHandle());
	}

	public void setAngle(double value) {
		nativeSetAngle(getHandle(), value);
	}

	public float getHeight() {
		return nativeGetHeight(getHandle());
	}

	public void setHeight(float value) {
		nativeSetHeight(getHandle(), value);
	}

	public CoreImage getImage() {
		// Each call wraps the returned handle in a new CoreImage object.
		return CoreImage.createCoreImageFromHandle(nativeGetImage(getHandle()));
	}

	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public CoreLoadStatus getLoadStatus() {
		// The native int is mapped to the enum through CoreLoadStatus.fromValue.
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	public double getOffsetX() {
		return nativeGetOffsetX(getHandle());
	}

	public void setOffsetX(double value) {
		nativeSetOffsetX(getHandle(), value);
	}

	public double getOffsetY() {
		return nativeGetOffsetY(getHandle());
	}

	public void setOffsetY(double value) {
		nativeSetOffsetY(getHandle(), value);
	}

	public float getOpacity() {
		return nativeGetOpacity(getHandle());
	}

	public void setOpacity(float value) {
		nativeSetOpacity(getHandle(), value);
	}

	public double getScaleX() {
		return nativeGetScaleX(getHandle());
	}

	public void setScaleX(double value) {
		nativeSetScaleX(getHandle(), value);
	}

	public double getScaleY() {
		return nativeGetScaleY(getHandle());
	}

	public void setScaleY(double value) {
		nativeSetScaleY(getHandle(), value);
	}

	public float getWidth() {
		return nativeGetWidth(getHandle());
	}

	public void setWidth(float value) {
		nativeSetWidth(getHandle(), value);
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	/**
	 * Compares the underlying native objects, sending a null argument as handle 0; as an overload,
	 * it is chosen only when the argument's static type is CorePictureFillSymbol, not through
	 * equals(Object).
	 */
	public boolean equals(CorePictureFillSymbol other) {
		return nativeEquals(getHandle(), (null != other) ? other.getHandle() : 0L);
	}

	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	@SuppressWarnings("unused")
	protected void onDoneLoading(long errorHandle) {
		// The error is wrapped before the listener is looked up. If no listener is reachable,
		// because none was set or it was garbage collected, the wrapper is disposed here;
		// otherwise the listener receives it and this method does not dispose it.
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
		// With no reachable listener the status is simply dropped, since an int needs no release,
		// unlike the error and request arguments.
		CoreLoadStatusChangedCallbackListener listener = ((null != mLoadStatusChangedCallbackListener) ?
				mLoadStatusChangedCallbackListener.get() : null);

		if (null != listener) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
		}
	}

	@SuppressWarnings("unused")
	protected void onRequestRequired(long requestHandle) {
		// Same ownership rule as onDoneLoading: a reachable listener receives the request, and
		// otherwise the request is disposed here.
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
		// Any earlier registration is removed first, so a new listener replaces the old one and
		// passing null only clears it.
		disposeDoneLoadingCallback();

		if (null != listener) {
			mDoneLoadingCallbackListener = new WeakReference<>(listener);

			// The helper is created on the first registration of any kind and then shared by all
			// three callback kinds.
			if (0L == mWeakGlobalReferenceHelper) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// The returned callback handle is kept so disposeDoneLoadingCallback can pass it back
			// to the matching native destroy call.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		// Follows the same sequence as setDoneLoadingCallback: remove the old registration, create
		// the helper if needed, then register and store the handle.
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

	public CoreMultilayerPolygonSymbol toMultilayerSymbol() {
		// Returns a new wrapper around the handle produced by the native conversion.
		return CoreMultilayerPolygonSymbol.createCoreMultilayerPolygonSymbolFromHandle(nativeToMultilayerSymbol(
				getHandle()));
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void finalize() throws Throwable {
		// Exceptions from callback teardown are printed rather than propagated, and super.finalize
		// runs in every case.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CorePictureFillSymbol.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	@Override
	public void dispose() {
		try {
			// Callbacks are torn down while mHandle is still in place, because each native destroy
			// call takes it; super.dispose sits in finally so it runs even if teardown throws.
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
		// Handle 0 means nothing is registered, so this is a no-op when called from a setter
		// before any registration or after an earlier teardown.
		if (0L != mDoneLoadingCallbackHandle) {
			nativeDestroyPictureFillSymbolDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			// Both fields are cleared so that a later onDoneLoading finds no listener and disposes
			// its error itself.
			mDoneLoadingCallbackHandle = 0L;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback() {
		if (0L != mLoadStatusChangedCallbackHandle) {
			nativeDestroyPictureFillSymbolLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0L;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (0L != mRequestRequiredCallbackHandle) {
			nativeDestroyPictureFillSymbolRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0L;
			mRequestRequiredCallbackListener = null;
		}
	}

	private static native void nativeCancelLoad(long handle);

	private static native long nativeCreate();

	private static native long nativeCreateWithImage(long image);

	private static native long nativeCreateWithURL(String url);

	private static native void nativeDestroyPictureFillSymbolDoneLoadingCallback(long handle, long callbackHandle);

	private static native void nativeDestroyPictureFillSymbolLoadStatusChangedCallback(long handle, long callbackHandle);

	private static native void nativeDestroyPictureFillSymbolRequestRequiredCallback(long handle, long callbackHandle);

	private static native boolean nativeEquals(long handle, long other);

	private static native double nativeGetAngle(long handle);

	private static native float nativeGetHeight(long handle);

	private static native long nativeGetImage(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native double nativeGetOffsetX(long handle);

	private static native double nativeGetOffsetY(long handle);

	private static native float nativeGetOpacity(long handle);

	private static native double nativeGetScaleX(long handle);

	private static native double nativeGetScaleY(long handle);

	private static native byte[] nativeGetURL(long handle);

	private static native float nativeGetWidth(long handle);

	private static native void nativeLoad(long handle);

	private static native void nativeRetryLoad(long handle);

	private static native void nativeSetAngle(long handle, double value);

	private static native long nativeSetDoneLoadingCallback(long handle, long helperHandle);

	private static native void nativeSetHeight(long handle, float value);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long helperHandle);

	private static native void nativeSetOffsetX(long handle, double value);

	private static native void nativeSetOffsetY(long handle, double value);

	private static native void nativeSetOpacity(long handle, float value);

	private static native long nativeSetRequestRequiredCallback(long handle, long helperHandle);

	private static native void nativeSetScaleX(long handle, double value);

	private static native void nativeSetScaleY(long handle, double value);

	private static native void nativeSetWidth(long handle, float value);

	private static native long nativeToMultilayerSymbol(long handle);
}
