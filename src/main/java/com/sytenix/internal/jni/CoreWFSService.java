/*
 * Wraps a native WFS service handle in a loadable Java object whose getters pass the handle to
 * static native methods and convert the results into Java strings or wrapper objects. Loading is
 * driven by load, retryLoad and cancelLoad, and progress comes back through three optional
 * listeners: done loading, load status changed and request required. Each listener is held weakly,
 * paired with a native registration handle, and all three share one weak global reference helper
 * created on first registration. Disposal through close, dispose or finalize runs at most once and
 * undoes this setup in order: listeners, then helper, then native handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A loadable WFS service.
 */

public class CoreWFSService implements Closeable, CoreLoadable {
	static {
		ArcGISEnvironment.initialize();
	}

	/**
	 * Set by the first disposal so later calls from close, dispose or the finalizer do nothing.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected long mHandle;
	/**
	 * Zero means no done-loading listener is registered natively; the dispose method keys off this
	 * value rather than the listener reference.
	 */
	private long mDoneLoadingCallbackHandle;
	/**
	 * Held weakly, so a listener the caller no longer references can be collected and later events
	 * are then dropped or disposed.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	/**
	 * Zero until a listener is first set; one helper is shared by all three registrations and
	 * freed only on disposal.
	 */
	protected long mWeakGlobalReferenceHelper;

	protected CoreWFSService() {

	}

	/**
	 * Create a CoreWFSService from the native handle.
	 */
	public static CoreWFSService createCoreWFSServiceFromHandle(long handle) {
		// A zero native handle yields null rather than a wrapper around nothing.
		if (handle == 0) {
			return null;
		}
		CoreWFSService object = new CoreWFSService();
		// A freshly constructed wrapper has a zero handle, so this branch does not run here; the
		// wrapper then adopts the given handle and destroys it when disposed.
		if (object.mHandle != 0) {
			nativeDestroy(object.mHandle);
		}
		object.mHandle = handle;
		return object;
	}

	/**
	 * Create a WFSService initialized with the given url service endpoint for a WFS Service.
	 *
	 * @param url The URL of the Web Feature Services.
	 */
	public CoreWFSService(String url) {
		mHandle = nativeCreateWithURL(url);
	}

	/**
	 * Get the native handle for the CoreWFSService.
	 */
	public long getHandle() {
		return mHandle;
	}


	/**
	 * The service endpoint url.
	 */
	public String getURL() {
		// The native side returns UTF-8 bytes; null bytes become a null string rather than an
		// empty one.
		byte[] URL = nativeGetURL(getHandle());
		if (URL != null) {
			return new String(URL, StandardCharsets.UTF_8);
		}
		return null;
	}

	/**
	 * Custom parameters are key value pairs of data that will be appended to the service requests.
	 */
	public CoreDictionary getCustomParameters() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
	}

	public void setCustomParameters(CoreDictionary dictionary) {
		// A null dictionary is passed as handle 0.
		nativeSetCustomParameters(getHandle(), dictionary != null ? dictionary.getHandle() : 0);
	}

	@Override
	public CoreError getLoadError() {
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	/**
	 * The WFS service information.
	 */
	public CoreWFSServiceInfo getServiceInfo() {
		return CoreWFSServiceInfo.createCoreWFSServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	protected void onDoneLoading(long error) {
		// Wraps the error handle; a zero handle gives a null error, meaning loading finished
		// without one.
		CoreError coreError = CoreError.createCoreErrorFromHandle(error);
		CoreDoneLoadingCallbackListener callbackListener = mDoneLoadingCallbackListener != null ?
																		   mDoneLoadingCallbackListener.get() : null;
		// If a listener is still reachable it receives the error; otherwise the wrapper is
		// disposed here so it is not left to the finalizer.
		if (callbackListener != null) {
			callbackListener.doneLoading(coreError);
		} else if (coreError != null) {
			coreError.dispose();
		}
	}

	protected void onLoadStatusChanged(int loadStatus) {
		CoreLoadStatusChangedCallbackListener callbackListener = mLoadStatusChangedCallbackListener != null ?
																		   mLoadStatusChangedCallbackListener.get() : null;
		if (callbackListener != null) {
			// The raw int is mapped back through CoreLoadStatus before reaching the listener.
			callbackListener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
		}
	}

	protected void onRequestRequired(long coreRequest) {
		CoreRequest request = CoreRequest.createFromHandle(coreRequest);
		CoreRequestRequiredCallbackListener callbackListener = mRequestRequiredCallbackListener != null ?
																		   mRequestRequiredCallbackListener.get() : null;
		// Same hand-off as for errors: the listener gets the request, or the request is disposed
		// if no listener remains.
		if (callbackListener != null) {
			callbackListener.requestRequired(request);
		} else if (request != null) {
			request.dispose();
		}
	}

	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
		// Any earlier registration is removed first, so repeated calls never leave two native
		// registrations; passing null only clears it.
		disposeDoneLoadingCallback();
		if (null == callback) {
			return;
		}
		mDoneLoadingCallbackListener = new WeakReference<>(callback);
		if (0 == mWeakGlobalReferenceHelper) {
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		// Registration uses the shared helper, and the returned handle is kept so the registration
		// can later be removed.
		mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
	}

	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
		disposeLoadStatusChangedCallback();
		if (null == callback) {
			return;
		}
		mLoadStatusChangedCallbackListener = new WeakReference<>(callback);
		if (0 == mWeakGlobalReferenceHelper) {
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
	}

	/**
	* @exclude
	*/
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
		disposeRequestRequiredCallback();
		if (null == callback) {
			return;
		}
		mRequestRequiredCallbackListener = new WeakReference<>(callback);
		if (0 == mWeakGlobalReferenceHelper) {
			mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
		}
		mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreWFSService.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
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
		if (mDisposed.compareAndSet(false, true)) {
			// Listeners are unregistered first because their removal passes mHandle, which is
			// destroyed and zeroed below.
			disposeCallbacks();
			if (0 != mWeakGlobalReferenceHelper) {
				// The helper goes after every registration that used it has been removed.
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			mHandle = 0L;
		}
	}

	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	private void disposeDoneLoadingCallback() {
		if (0 != mDoneLoadingCallbackHandle) {
			nativeDestroyWFSServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0L;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback() {
		if (0 != mLoadStatusChangedCallbackHandle) {
			nativeDestroyWFSServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0L;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (0 != mRequestRequiredCallbackHandle) {
			nativeDestroyWFSServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0L;
			mRequestRequiredCallbackListener = null;
		}
	}

	protected static native void nativeDestroy(long handle);

	private static native byte[] nativeGetURL(long handle);

	private static native void nativeSetCustomParameters(long handle, long dictionaryHandle);

	private static native long nativeGetCustomParameters(long handle);

	private static native long nativeCreateWithURL(String url);

	private static native long nativeGetServiceInfo(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native void nativeRetryLoad(long handle);

	private static native void nativeCancelLoad(long handle);

	private static native void nativeLoad(long handle);

	private static native void nativeDestroyWFSServiceDoneLoadingCallback(long handle, long callbackHandle);

	private static native void nativeDestroyWFSServiceLoadStatusChangedCallback(long handle, long callbackHandle);

	private static native void nativeDestroyWFSServiceRequestRequiredCallback(long handle, long callbackHandle);

	private static native long nativeSetDoneLoadingCallback(long handle, long weakGlobalReferenceHelperHandle);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long weakGlobalReferenceHelperHandle);

	private static native long nativeSetRequestRequiredCallback(long handle, long weakGlobalReferenceHelperHandle);
}
