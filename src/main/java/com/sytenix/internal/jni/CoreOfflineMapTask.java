/*
 * Wraps a native offline-map task held as a long handle in mHandle, and forwards each public call
 * to a static native method with that handle plus the handles of any wrapped arguments, sending 0
 * for a null argument. Handle or int results are rewrapped in their Java types: the ...Async
 * methods return a CoreTask, and the generate and download methods return job wrappers. Four event
 * callbacks register through one weak global reference helper that they share, each listener held
 * only through a WeakReference, and the on... methods route incoming events to those listeners.
 * Disposal runs at most once and removes callback registrations first, then the helper, then the
 * native task.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOfflineMapTask implements Closeable, CoreLoadable {

	static {
		// The static block runs when the class is first initialized, so environment initialization
		// happens before any native method of this class can be called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Native task handle; 0 means none or disposed, and instance methods pass it through getHandle
	 * to native code without checking it.
	 */
	protected long mHandle;
	/**
	 * Created lazily by the first callback setter and shared by all four callback registrations; 0
	 * until then and again after disposal.
	 */
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Flipped once by disposeInner, so teardown happens a single time even if dispose, close and
	 * finalize all run.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean();
	/**
	 * Listeners are held weakly: if the caller keeps no strong reference, the listener can be
	 * collected and its events are then dropped, or their payloads disposed. Each paired ...Handle
	 * field is the native registration token, 0 while no callback is registered.
	 */
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreEnsureOnlineMapHasRequestHandlerCallbackListener> mEnsureOnlineMapHasRequestHandlerCallbackListener;
	private long mEnsureOnlineMapHasRequestHandlerCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	/**
	 * Leaves mHandle at 0 so the factory can fill in an existing handle.
	 */
	protected CoreOfflineMapTask() {
	}

	/**
	 * Adopts an existing native handle without creating a new native object; a handle of 0 yields
	 * null rather than an empty wrapper. The wrapper then owns the handle and destroys it on
	 * dispose or finalization.
	 */
	public static CoreOfflineMapTask createCoreOfflineMapTaskFromHandle(long handle) {
		CoreOfflineMapTask result = null;
		if (handle != 0) {
			result = new CoreOfflineMapTask();
			if (result.mHandle != 0) {
				CoreOfflineMapTask.nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
		}
		return result;
	}

	public long getHandle() {
		return mHandle;
	}
	
	/**
	 * A null map sends handle 0 to the native creator.
	 */
	public CoreOfflineMapTask(CoreMap map) {
		mHandle = CoreOfflineMapTask.nativeCreateWithOnlineMap(map != null ? map.getHandle() : 0);
	}
	
	public CoreOfflineMapTask(CorePortalItem item) {
		mHandle = CoreOfflineMapTask.nativeCreateWithPortalItem(item != null ? item.getHandle() : 0);
	}
	
	private static native long nativeCreateWithOnlineMap(long mapHandle);
	private static native long nativeCreateWithPortalItem(long itemHandle);
	
	public CoreError getLoadError() {
		CoreError result = CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
		return result;
	}
	private static native long nativeGetLoadError(long taskHandle);

	/**
	 * The native status arrives as an int and is mapped to the enum by CoreLoadStatus.fromValue.
	 */
	public CoreLoadStatus getLoadStatus() {
		CoreLoadStatus result = CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
		return result;
	}
	private static native int nativeGetLoadStatus(long taskHandle);

	public CoreMap getOnlineMap() {
		CoreMap result = CoreMap.createCoreMapFromHandle(nativeGetOnlineMap(getHandle()));
		return result;
	}
	private static native long nativeGetOnlineMap(long taskHandle);

	public CorePortalItem getPortalItem() {
		CorePortalItem result = CorePortalItem.createCorePortalItemFromHandle(nativeGetPortalItem(getHandle()));
		return result;
	}
	private static native long nativeGetPortalItem(long taskHandle);

	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}
	private static native void nativeCancelLoad(long taskHandle);

	/**
	 * Returns a CoreTask built from the native handle of the asynchronous operation; a null area
	 * sends 0.
	 */
	public CoreTask createDefaultDownloadPreplannedOfflineMapParametersAsync(CorePreplannedMapArea preplannedMapArea) {
		CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(getHandle(), preplannedMapArea != null ? preplannedMapArea.getHandle() : 0));
		return result;
	}
	private static native long nativeCreateDefaultDownloadPreplannedOfflineMapParametersAsync(long taskHandle, long preplannedMapAreaHandle);

	public CoreTask createDefaultGenerateOfflineMapParametersAsync(CoreGeometry areaOfInterest) {
		CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateOfflineMapParametersAsync(getHandle(), areaOfInterest != null ? areaOfInterest.getHandle() : 0));
		return result;
	}
	private static native long nativeCreateDefaultGenerateOfflineMapParametersAsync(long taskHandle, long areaOfInterestHandle);

	/**
	 * Same as the one-argument form, but minScale and maxScale pass to native code unchanged.
	 */
	public CoreTask createDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(CoreGeometry areaOfInterest, double minScale, double maxScale) {
		CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(getHandle(), areaOfInterest != null ? areaOfInterest.getHandle() : 0, minScale, maxScale));
		return result;
	}
	private static native long nativeCreateDefaultGenerateOfflineMapParametersWithAreaOfInterestMinScaleMaxScaleAsync(long taskHandle, long areaOfInterestHandle, double minScale, double maxScale);

	public CoreTask createGenerateOfflineMapParameterOverridesAsync(CoreGenerateOfflineMapParameters parameters) {
		CoreTask result = CoreTask.createCoreTaskFromHandle(nativeCreateGenerateOfflineMapParameterOverridesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
		return result;
	}
	private static native long nativeCreateGenerateOfflineMapParameterOverridesAsync(long taskHandle, long parametersHandle);

	/**
	 * downloadDirectory goes as a Java String straight to the native call; the returned job wraps
	 * the native job handle.
	 */
	public CoreDownloadPreplannedOfflineMapJob downloadPreplannedOfflineMapWithParameters(CoreDownloadPreplannedOfflineMapParameters parameters, String downloadDirectory) {
		CoreDownloadPreplannedOfflineMapJob result = CoreDownloadPreplannedOfflineMapJob.createCoreDownloadPreplannedOfflineMapJobFromHandle(nativeDownloadPreplannedOfflineMapWithParameters(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectory));
		return result;
	}
	private static native long nativeDownloadPreplannedOfflineMapWithParameters(long taskHandle, long parametersHandle, String downloadDirectory);

	public CoreGenerateOfflineMapJob generateOfflineMap(CoreGenerateOfflineMapParameters parameters, String downloadDirectory) {
		CoreGenerateOfflineMapJob result = CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeGenerateOfflineMap(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectory));
		return result;
	}
	private static native long nativeGenerateOfflineMap(long taskHandle, long parametersHandle, String downloadDirectory);

	/**
	 * Like generateOfflineMap, but also passes the overrides handle, or 0 when parameterOverrides
	 * is null.
	 */
	public CoreGenerateOfflineMapJob generateOfflineMapWithParametersDownloadDirectoryParameterOverrides(CoreGenerateOfflineMapParameters parameters, String downloadDirectory, CoreGenerateOfflineMapParameterOverrides parameterOverrides) {
		CoreGenerateOfflineMapJob result = CoreGenerateOfflineMapJob.createCoreGenerateOfflineMapJobFromHandle(nativeGenerateOfflineMapWithParametersDownloadDirectoryParameterOverrides(getHandle(), parameters != null ? parameters.getHandle() : 0, downloadDirectory, parameterOverrides != null ? parameterOverrides.getHandle() : 0));
		return result;
	}
	private static native long nativeGenerateOfflineMapWithParametersDownloadDirectoryParameterOverrides(long taskHandle, long parametersHandle, String downloadDirectory, long parameterOverridesHandle);

	public CoreTask getOfflineMapCapabilitiesAsync(CoreGenerateOfflineMapParameters parameters) {
		CoreTask result = CoreTask.createCoreTaskFromHandle(nativeGetOfflineMapCapabilitiesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
		return result;
	}
	private static native long nativeGetOfflineMapCapabilitiesAsync(long taskHandle, long parametersHandle);

	public CoreTask getPreplannedMapAreasAsync() {
		CoreTask result = CoreTask.createCoreTaskFromHandle(nativeGetPreplannedMapAreasAsync(getHandle()));
		return result;
	}
	private static native long nativeGetPreplannedMapAreasAsync(long taskHandle);

	public void load() {
		nativeLoad(getHandle());
	}
	private static native void nativeLoad(long taskHandle);

	/**
	 * Ownership of the wrapped CoreError passes to the listener. If no listener is registered, or
	 * its weak reference has been cleared, the error is disposed here so its native object is
	 * released.
	 */
	protected void onDoneLoading(long loadErrorHandle) {
		CoreError loadError = CoreError.createCoreErrorFromHandle(loadErrorHandle);
		CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
		if (listener != null) {
			listener.doneLoading(loadError);
		} else {
			if (loadError != null) {
				loadError.dispose();
			}
		}
	}

	/**
	 * Does nothing when no listener is registered or the weak reference has been cleared.
	 */
	protected void onEnsureOnlineMapHasRequestHandler() {
		CoreEnsureOnlineMapHasRequestHandlerCallbackListener listener = mEnsureOnlineMapHasRequestHandlerCallbackListener != null ? mEnsureOnlineMapHasRequestHandlerCallbackListener.get() : null;
		if (listener != null) {
			listener.ensureOnlineMapHasRequestHandler();
		}
	}

	protected void onLoadStatusChanged(int newLoadStatusValue) {
		CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
		if (listener != null) {
			listener.loadStatusChanged(CoreLoadStatus.fromValue(newLoadStatusValue));
		}
	}

	/**
	 * The CoreRequest is wrapped before the listener lookup, so that with no live listener it can
	 * still be disposed rather than left holding its native object.
	 */
	protected void onRequestRequired(long requestHandle) {
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
		if (listener != null) {
			listener.requestRequired(request);
		} else {
			if (request != null) {
				request.dispose();
			}
		}
	}

	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}
	private static native void nativeRetryLoad(long taskHandle);

	/**
	 * Drops any previous registration first, so at most one native done-loading registration
	 * exists, and passing null only clears it. The native side receives the shared helper rather
	 * than this object, and the caller must keep the listener reachable for events to arrive.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
		disposeDoneLoadingCallback();
		if (listener != null) {
			mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	private static native long nativeSetDoneLoadingCallback(long taskHandle, long callbackHandleHandle);

	/**
	 * Same replace-then-register sequence as setDoneLoadingCallback, sharing the same helper.
	 */
	public void setEnsureOnlineMapHasRequestHandlerCallback(CoreEnsureOnlineMapHasRequestHandlerCallbackListener listener) {
		disposeEnsureOnlineMapHasRequestHandlerCallback();
		if (listener != null) {
			mEnsureOnlineMapHasRequestHandlerCallbackListener = new WeakReference<CoreEnsureOnlineMapHasRequestHandlerCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mEnsureOnlineMapHasRequestHandlerCallbackHandle = nativeSetEnsureOnlineMapHasRequestHandlerCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	private static native long nativeSetEnsureOnlineMapHasRequestHandlerCallback(long taskHandle, long callbackHandleHandle);

	/**
	 * Same replace-then-register sequence; incoming int statuses are converted in
	 * onLoadStatusChanged.
	 */
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
		disposeLoadStatusChangedCallback();
		if (listener != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	private static native long nativeSetLoadStatusChangedCallback(long taskHandle, long callbackHandleHandle);

	/**
	 * Same replace-then-register sequence; undelivered requests are disposed in onRequestRequired.
	 */
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
		disposeRequestRequiredCallback();
		if (listener != null) {
			mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(listener);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}
	private static native long nativeSetRequestRequiredCallback(long taskHandle, long callbackHandleHandle);

	/**
	 * Fallback for instances never disposed: it releases native resources through disposeInner,
	 * prints any exception instead of rethrowing it, and still calls super.finalize.
	 */
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (final Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreOfflineMapTask.\n" + e.getMessage());
			e.printStackTrace();
		} finally {
			super.finalize();
		}
	}

	/**
	 * Lets try-with-resources release the native objects, with the same effect as dispose.
	 */
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	private void disposeInner() {
		// compareAndSet lets exactly one caller through, so a second dispose or a later finalize
		// does nothing.
		if (mDisposed.compareAndSet(false, true)) {
			// Callbacks go first because their native destroy calls still take the live mHandle;
			// the helper they referenced is released next, and the task itself last.
			disposeCallbacks();
			if (mWeakGlobalReferenceHelper != 0) {
				JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
				mWeakGlobalReferenceHelper = 0;
			}
			if (getHandle() != 0) {
				nativeDestroy(getHandle());
			}
			// Zeroed so getHandle reports 0 after disposal.
			mHandle = 0;
		}
	}

	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeEnsureOnlineMapHasRequestHandlerCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * Acts only when a registration exists, and clears both the token and the listener so a later
	 * onDoneLoading finds no listener.
	 */
	private void disposeDoneLoadingCallback() {
		if (mDoneLoadingCallbackHandle != 0) {
			CoreOfflineMapTask.nativeDestroyOfflineMapTaskDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeEnsureOnlineMapHasRequestHandlerCallback() {
		if (mEnsureOnlineMapHasRequestHandlerCallbackHandle != 0) {
			CoreOfflineMapTask.nativeDestroyOfflineMapTaskEnsureOnlineMapHasRequestHandlerCallback(mHandle, mEnsureOnlineMapHasRequestHandlerCallbackHandle);
			mEnsureOnlineMapHasRequestHandlerCallbackHandle = 0;
			mEnsureOnlineMapHasRequestHandlerCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			CoreOfflineMapTask.nativeDestroyOfflineMapTaskLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			CoreOfflineMapTask.nativeDestroyOfflineMapTaskRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	/**
	 * Protected and static so the factory can call it without a live instance.
	 */
	protected static native void nativeDestroy(long handle);
	private static native void nativeDestroyOfflineMapTaskDoneLoadingCallback(long taskHandle, long callbackHandleHandle);
	private static native void nativeDestroyOfflineMapTaskEnsureOnlineMapHasRequestHandlerCallback(long taskHandle, long callbackHandleHandle);
	private static native void nativeDestroyOfflineMapTaskLoadStatusChangedCallback(long taskHandle, long callbackHandleHandle);
	private static native void nativeDestroyOfflineMapTaskRequestRequiredCallback(long taskHandle, long callbackHandleHandle);

}
