package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A WMSService represents a WMS Service whose resources exist on a server.*/
public class CoreWMSService implements Closeable, CoreLoadable {

	static {
		// Runs once when the class is initialized, so the environment is set up before any native
		// method below can be called.
		ArcGISEnvironment.initialize();
	}

	protected CoreWMSService() {
	}

	/**
	 * Global weak reference helper private to this instance. Only initialized if
	 * the client needs to register callbacks. Deleted in dispose().
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	 * The address of the native object - only for internal use.
	 */
	protected long mHandle;

	/**
	 * Tells whether or not dispose has already been called on this native wrapper object. 
	 * Use an AtomicBoolean to ensure that only one thread can enter it at a time.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	// Callback related fields
	/**
	 * Holds a weak reference to a DoneLoadingCallbackhandler, if the user registered to listen to
	 * callbacks. We only allow one handler at a time to save on memory and handling, instead of a simple
	 * list.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

	/**
	 * Holds the handle of the native done loading callback.
	 */
	private long mDoneLoadingCallbackHandle;

	/**
	 * Holds a weak reference to a LoadStatusChangedCallbackhandler, if the user registered to listen to
	 * callbacks. We only allow one handler at a time to save on memory and handling, instead of a simple
	 * list.
	 */
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

	/**
	 * Holds the handle of the native load status changed callback.
	 */
	private long mLoadStatusChangedCallbackHandle;

	/**
	 * Holds a weak reference to a RequestRequiredCallbackhandler, if the user registered to listen to
	 * callbacks. We only allow one handler at a time to save on memory and handling, instead of a simple
	 * list.
	 */
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

	/**
	 * Holds the handle of the native request required callback.
	 */
	private long mRequestRequiredCallbackHandle;

	/**
	 * Static helper to create an instance of the wrapper with an handle to native.
	 *
	 * @param handle - The native object.
	 * @return The newly created object. null if handle was 0.
	 */
	public static CoreWMSService createCoreWMSServiceFromHandle(long handle) {
		// A zero handle means there is no native object, so null is returned instead of a wrapper
		// around nothing.
		if (handle != 0) {
			CoreWMSService ret = new CoreWMSService();
			// Be sure to clean up the handle in Dispose so as not to leak.
			if (ret.getHandle() != 0) {
				nativeDestroy(ret.getHandle());
			}
			// The wrapper takes ownership of the handle: dispose(), close() or the finalizer
			// destroys the native object, so the caller must not destroy it separately.
			ret.mHandle = handle;
			return ret;
		} else {
			return null;
		}
	}

	/* Native */

	private static native long nativeCreateWithURL(String urlStr);

	private static native byte[] nativeGetURL(long handle);

	private static native long nativeGetCustomParameters(long handle);

	private static native void nativeSetCustomParameters(long handle, long paramsHandle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native long nativeGetServiceInfo(long handle);

	private static native int nativeGetVersion(long handle);

	private static native void nativeCancelLoad(long handle);

	private static native void nativeLoad(long handle);

	private static native long nativeSetDoneLoadingCallback(long nativeHandle, long callbackHandle);

	private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long
																		 callbackHandle);

	private static native long nativeSetRequestRequiredCallback(long nativeHandle, long callbackHandle);

	private static native void nativeRetryLoad(long handle);

	/**
	 * Create an instance on the C++ heap for the given Uri.
	 *
	 * @param url String with a WMS service's url or its capabilities document url.
	 */
	public CoreWMSService(String url) {
		// The native object created here belongs to this wrapper until dispose() is called.
		mHandle = nativeCreateWithURL(url);
	}

	/**
	 * Allows access to the underlying native instance of this object.
	 * 
	 * @return A handle that is used in native code.
	 */
	public long getHandle() {
		return mHandle;
	}

	/**
	 * Gives access to URL passed to constructor.
	 */
	public String getURL() {
		// A null array from native gives null; otherwise the bytes are decoded as UTF-8.
		byte[] holder = nativeGetURL(getHandle());
		if (holder == null)
			return null;
		return (new String(holder, StandardCharsets.UTF_8));
	}

	/**
	 * Custom WMS parameters that are appended onto every request.
	 */
	public CoreDictionary getCustomParameters() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(getHandle()));
	}

	/**
	 * Custom WMS parameters that are appended onto every request.
	 */
	public void setCustomParameters(com.sytenix.internal.jni.CoreDictionary customParameters) {
		// Passing null sends handle 0 to native.
		nativeSetCustomParameters(getHandle(), (customParameters != null) ? customParameters.getHandle() : 0);
	}

	/**
	 * Specifies possible error that was encountered during load.
	 */
	public CoreError getLoadError() {
		// Gives null when native reports no error as handle 0.
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	/** 
	 * Specifies current status of the object.
	 */
	public CoreLoadStatus getLoadStatus() {
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	/**
	 * ServiceInfo for Wms service.
	 */
	public CoreWMSServiceInfo getServiceInfo() {
		return CoreWMSServiceInfo.createCoreWMSServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
	}

	/**
	 * Version of the service, one of 1.1.0, 1.1.1 and 1.3.0.
	 */
	public CoreWMSVersion getVersion() {
		// Throws UnsupportedOperationException if native returns a number other than 110, 111 or
		// 130.
		return CoreWMSVersion.fromValue(nativeGetVersion(getHandle()));
	}

	/**
	 * Initiates cancellation of current loading operation.
	 */
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	/**
	 * Initiates loading of the object.
	 */
	public void load() {
		nativeLoad(getHandle());
	}

	/**
	 * Callback used to notify load completion of the object.
	 * 
	 * @param error - The error handle
	 */
	protected void onDoneLoading(long error) {
		// An error handle of 0 gives a null item. When a listener is present it takes ownership of
		// the error object; otherwise the object is disposed below so the native error is
		// released.
		CoreError item = CoreError.createCoreErrorFromHandle(error);

		CoreDoneLoadingCallbackListener listener = null;

		// The listener is held only weakly; once the caller drops it, notifications are discarded
		// without any error.
		if (mDoneLoadingCallbackListener != null) {
			listener = mDoneLoadingCallbackListener.get();
		}

		if (listener != null) {
			listener.doneLoading(item);
		} else {
			// Will clean up the un-consumed object.
			if (item != null) {
				item.dispose();
			}
		}

	}
	/**
	 * Callback used to notify the changes in status of the object.
	 */
	protected void onLoadStatusChanged(int newLoadStatus) {

		CoreLoadStatusChangedCallbackListener listener = null;

		if (mLoadStatusChangedCallbackListener != null) {
			listener = mLoadStatusChangedCallbackListener.get();
		}

		if (listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatus));
		}

	}

	/**
	 * Callback used to hand a request that has to be made to the registered listener.
	 * 
	 * @param nativeRequestHandle handle of the native request
	 */
	protected void onRequestRequired(long nativeRequestHandle) {

		// Same ownership rule as onDoneLoading: the request goes to the listener or is disposed
		// here.
		com.sytenix.internal.jni.CoreRequest item = com.sytenix.internal.jni.CoreRequest.createFromHandle(
			nativeRequestHandle);
		CoreRequestRequiredCallbackListener listener = null;

		if (mRequestRequiredCallbackListener != null) {
			listener = mRequestRequiredCallbackListener.get();
		}

		if (listener != null) {
			listener.requestRequired(item);
		} else {
			// Will clean up the un-consumed object.
			if (item != null) {
				item.dispose();
			}
		}

	}
	/**
	 * Initiates retry of the object load operation.
	 */
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	/**
	 * Signs up for callback to be invoked when the object is done loading.
	 * One call is allowed to be set at a time only.
	 * 
	 * @param callbackListener Callback listener that will be invoked when the object is done loading.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callbackListener) {
		// As we allow only one listener.
		disposeDoneLoadingCallback();

		// The previous callback was already removed above, so passing null leaves no callback
		// registered.
		if (callbackListener != null) {
			mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callbackListener);
			// create weak ref only on the first set
			if (mWeakGlobalReferenceHelper == 0) {
				// One helper is shared by all three callbacks on this instance. It is released
				// only in disposeInner, not when a single callback is cleared.
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// Set the callback up.
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Signs up for callback to be notified about new object's status.
	 * One call is allowed to be set at a time only.
	 * 
	 * @param callbackListener Callback listener that will be invoked when any object's status change is detected.
	 */
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callbackListener) {
		// As we allow only one listener.
		disposeLoadStatusChangedCallback();

		// Null leaves no status callback, because the old one was removed above.
		if (callbackListener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(
				callbackListener);
			// create weak ref only on the first set
			if (mWeakGlobalReferenceHelper == 0) {
				// Reuses the helper if another callback already created it.
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// Set the callback up.
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Signs up for callback to be invoked when a request has to be made.
	 * One call is allowed to be set at a time only.
	 *
	 * @param callbackListener CoreRequestRequiredCallbackListener object
	 */
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callbackListener) {
		// As we allow only one listener.
		disposeRequestRequiredCallback();

		// Null leaves no request callback, because the old one was removed above.
		if (callbackListener != null) {
			mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(
				callbackListener);
			// create weak ref only on the first set
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			// Set the callback up.
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * @hidden
	 */
	@Override
	protected void finalize() throws Throwable {
		// Ensure that the object is destroyed, in case the user forgot
		try {
			// mDisposed turns this into a no-op if dispose() already ran. Exceptions are logged
			// rather than rethrown, so super.finalize() always runs.
			disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreWMSService.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/** @hidden */
	public void close() {
		// Lets the wrapper be used in try-with-resources.
		dispose();
	}

	/**
	 * Manual disposal of the native and global objects to skip GC.
	 */
	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet lets only the first caller among dispose(), close() and the finalizer
		// release native resources; every later call does nothing.
		if (mDisposed.compareAndSet(false, true)) {
			// Callbacks go first because their native teardown still takes mHandle, which is
			// destroyed further down.
			disposeCallbacks();

			// Release the global reference
			if (mWeakGlobalReferenceHelper != 0) {
				// Freed after the callbacks are removed, so no registered native callback still
				// holds the helper.
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}

			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}

			// After this, any call through getHandle() passes 0 to native.
			mHandle = 0;
		}
	}

	/**
	 * Disposes of all the callbacks set up on the native object.
	 *
	 */
	private void disposeCallbacks() {

		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Disposes of the native callback.
	 */
	private void disposeDoneLoadingCallback() {
		// A handle of 0 means nothing is registered, so clearing twice does nothing.
		if (mDoneLoadingCallbackHandle != 0) {
			// Destroy the callback and listener.
			nativeDestroyWMSServiceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			// Zeroing the handle and the listener lets the setter register a fresh callback and
			// stops the old listener from being reached.
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private static native void nativeDestroyWMSServiceDoneLoadingCallback(long handle, long doneLoadingCallback);

	/**
	 * Disposes of the native callback.
	 */
	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			// Destroy the callback and listener.
			nativeDestroyWMSServiceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private static native void nativeDestroyWMSServiceLoadStatusChangedCallback(long handle, long
																			   loadStatusChangedCallback);

	/**
	 * Disposes of the native callback.
	 */
	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			// Destroy the callback and listener.
			nativeDestroyWMSServiceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	private static native void nativeDestroyWMSServiceRequestRequiredCallback(long handle, long
																			 requestRequiredCallback);

	/**
	 * Sends the delete command for the native object to the native side.
	 */
	protected static native void nativeDestroy(long handle);
}
