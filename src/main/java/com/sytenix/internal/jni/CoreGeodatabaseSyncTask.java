/*
 * Wraps a native geodatabase sync task, created from a feature service URL or adopted from an
 * existing handle. Methods forward to static natives with the task handle, mapping null arguments
 * to handle 0 and wrapping returned handles in task, job or info objects. Native events arrive
 * through the protected on* methods, which forward to weakly held listeners. Setting a callback
 * registers it natively through a weak global reference helper that is created lazily and shared
 * by all three callbacks. Disposal runs once and unregisters callbacks, destroys the helper, then
 * destroys the native object, in that order.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeodatabaseSyncTask implements Closeable, CoreAPIKeyResource, CoreLoadable {
	static {
		// Runs on class initialization, before any static native method here is called.
		ArcGISEnvironment.initialize();
	}
	

	protected CoreGeodatabaseSyncTask() { }

	public CoreGeodatabaseSyncTask(String featureServiceUrl){
		// Creates a new native task for the URL; this wrapper owns the returned handle.
		this.mHandle = nativeCreateWithURL(featureServiceUrl);
	}
	
	/**
	 * A zero handle yields null; otherwise the new instance takes ownership of the handle.
	 */
	public static CoreGeodatabaseSyncTask createCoreGeodatabaseSyncTaskFromHandle(long nativeHandle) {
		if (0 != nativeHandle) {
			CoreGeodatabaseSyncTask instance = new CoreGeodatabaseSyncTask();
			if (0 != instance.mHandle){
				nativeDestroy(instance.mHandle);
			}
			instance.mHandle = nativeHandle;
			return instance;
		}
		else {
			return null;
		}
	}
	

	public long getHandle(){
		return this.mHandle;
	}
	
	@Override
	public String getAPIKey(){
		// Null bytes from native map to null; otherwise the key is decoded as UTF-8.
		byte[] arrBytes = nativeGetAPIKey(getHandle());
		 if (null != arrBytes ){
			 return new String(arrBytes, StandardCharsets.UTF_8);
		 }
		 return null;
	}

	@Override
	public void setAPIKey(String apiKey){
		// The string is passed to native as is, unlike the getters, which receive bytes.
		nativeSetAPIKey(getHandle(), apiKey);
	}

	public String getURL(){
		byte[] arrBytes = nativeGetURL(getHandle());
		 if (null != arrBytes ){
			 return new String(arrBytes, StandardCharsets.UTF_8);
		 }
		 return null;
	}

	public CoreArcGISFeatureServiceInfo getFeatureServiceInfo(){
		return CoreArcGISFeatureServiceInfo.createCoreArcGISFeatureServiceInfoFromHandle(nativeGetFeatureServiceInfo(getHandle()));
	}

	@Override
	public CoreError getLoadError(){
		return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));
	}

	@Override
	public CoreLoadStatus getLoadStatus(){
		// Native int code is mapped to the enum through fromValue.
		return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
	}

	@Override
	public void cancelLoad(){
		nativeCancelLoad(getHandle());
	}

	public CoreTask createDefaultGenerateGeodatabaseParametersAsync(CoreGeometry extent){
		// Returns a task wrapper for the asynchronous creation; a null extent is sent as handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultGenerateGeodatabaseParametersAsync(getHandle(), null != extent ? extent.getHandle() : 0));
	}

	public CoreTask createDefaultSyncGeodatabaseParametersAsync(CoreGeodatabase geodatabase){
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultSyncGeodatabaseParametersAsync(getHandle(), null != geodatabase ? geodatabase.getHandle() : 0));
	}

	public CoreTask createDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(CoreGeodatabase geodatabase, CoreSyncDirection direction){
		// direction must be non-null, since getValue is called on it directly and a null would
		// throw NullPointerException.
		return CoreTask.createCoreTaskFromHandle(nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(getHandle(), null != geodatabase ? geodatabase.getHandle() : 0, direction.getValue()));
	}

	/**
	 * Static: no sync task handle is involved, only the geodatabase and destination path.
	 */
	public static CoreTask exportDeltaAsync(CoreGeodatabase geodatabase, String destination){
		return CoreTask.createCoreTaskFromHandle(nativeExportDeltaAsync(null != geodatabase ? geodatabase.getHandle() : 0, destination));
	}

	public CoreGenerateGeodatabaseJob generateGeodatabase(CoreGenerateGeodatabaseParameters parameters, String path){
		// Null parameters are sent as handle 0; the result is wrapped as a generate job.
		return CoreGenerateGeodatabaseJob.createCoreGenerateGeodatabaseJobFromHandle(nativeGenerateGeodatabase(getHandle(), null != parameters ? parameters.getHandle() : 0, path));
	}

	public static CoreTask importDeltaAsync(CoreGeodatabase geodatabase, String importDirPath){
		// Static like exportDeltaAsync; needs only the geodatabase and the import directory path.
		return CoreTask.createCoreTaskFromHandle(nativeImportDeltaAsync(null != geodatabase ? geodatabase.getHandle() : 0, importDirPath));
	}

	@Override
	public void load(){
		nativeLoad(getHandle());
	}

	/**
	 * Called with a native error handle when loading finishes. A live listener receives the
	 * wrapped error; with no listener the error is disposed here so its native memory is not kept.
	 */
	protected void onDoneLoading(long memoryHandle){
		CoreError error = CoreError.createCoreErrorFromHandle(memoryHandle);
		
		// Field read once into a local so a concurrent replacement cannot change it between the
		// null check and get.
		java.lang.ref.WeakReference<CoreDoneLoadingCallbackListener> wkListener = this.mDoneLoadingCallbackListener;
		// The weak reference may already be cleared by the garbage collector, in which case the
		// event is dropped.
		CoreDoneLoadingCallbackListener listener = Objects.nonNull(wkListener) ? wkListener.get() : null;
		if (Objects.nonNull(listener)){
			listener.doneLoading(error);
			return;
		}
		if (Objects.nonNull(error)){
			error.dispose();
		}
	}
	/**
	 * Only an int arrives, so when no listener is alive there is nothing to free.
	 */
	protected void onLoadStatusChanged(int value){
		java.lang.ref.WeakReference<CoreLoadStatusChangedCallbackListener> wkListener = this.mLoadStatusChangedCallbackListener;
		CoreLoadStatusChangedCallbackListener listener = Objects.nonNull(wkListener) ? wkListener.get() : null;
		if (Objects.nonNull(listener)){
			listener.loadStatusChanged(CoreLoadStatus.fromValue(value));
		}
	}
	protected void onRequestRequired(long requestHandle){
		// Wrapped first so it can be disposed below when no listener takes it.
		CoreRequest request = CoreRequest.createFromHandle(requestHandle);
		
		java.lang.ref.WeakReference<CoreRequestRequiredCallbackListener> wkListener = this.mRequestRequiredCallbackListener;
		CoreRequestRequiredCallbackListener listener = Objects.nonNull(wkListener) ? wkListener.get() : null;
		if (Objects.nonNull(listener)){
			listener.requestRequired(request);
			return;
		}
		if (Objects.nonNull(request)){
			request.dispose();
		}
	}

	public CoreTask registerSyncEnabledGeodatabaseAsync(CoreGeodatabase geodatabase){
		return CoreTask.createCoreTaskFromHandle(nativeRegisterSyncEnabledGeodatabaseAsync(getHandle(), null != geodatabase ? geodatabase.getHandle() : 0));
	}

	@Override
	public void retryLoad(){
		nativeRetryLoad(getHandle());
	}

	
	// Only a weak reference to the listener is kept.
	@Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener)  {
		// Removes any earlier registration first, so a second call replaces rather than stacks
		// callbacks; passing null only clears.
		disposeDoneLoadingCallback();
		
		if (Objects.nonNull(listener)){
			this.mDoneLoadingCallbackListener = new java.lang.ref.WeakReference<>(listener);
		
			// Created once and shared by all three callbacks; freed only in disposeInner.
			if (0 == this.mWeakGlobalReferenceHelper){
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			// Native side keeps the helper and returns a registration handle, stored for later
			// unregistration.
			this.mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}
	}
	
	// Only a weak reference to the listener is kept.
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener)  {
		// Same replace-then-register sequence as the done-loading callback.
		disposeLoadStatusChangedCallback();
		
		if (Objects.nonNull(listener)){
			this.mLoadStatusChangedCallbackListener = new java.lang.ref.WeakReference<>(listener);
		
			if (0 == this.mWeakGlobalReferenceHelper){
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}
	}
	
	// Only a weak reference to the listener is kept.
	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener)  {
		// Same replace-then-register sequence as the done-loading callback.
		disposeRequestRequiredCallback();
		
		if (Objects.nonNull(listener)){
			this.mRequestRequiredCallbackListener = new java.lang.ref.WeakReference<>(listener);
		
			if (0 == this.mWeakGlobalReferenceHelper){
				this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}
			this.mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
		}
	}

	public CoreSyncGeodatabaseJob syncGeodatabase(CoreSyncGeodatabaseParameters geodatabaseSyncParameters, CoreGeodatabase geodatabase){
		// Null parameters or geodatabase are sent as handle 0; the result is wrapped as a sync
		// job.
		return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeSyncGeodatabase(getHandle(), null != geodatabaseSyncParameters ? geodatabaseSyncParameters.getHandle() : 0, null != geodatabase ? geodatabase.getHandle() : 0));
	}

	public CoreSyncGeodatabaseJob syncGeodatabaseWithSyncDirection(CoreSyncDirection syncDirection, boolean rollbackOnFailure, CoreGeodatabase geodatabase){
		// syncDirection must be non-null because getValue is called on it directly.
		return CoreSyncGeodatabaseJob.createCoreSyncGeodatabaseJobFromHandle(nativeSyncGeodatabaseWithSyncDirection(getHandle(), syncDirection.getValue(), rollbackOnFailure, null != geodatabase ? geodatabase.getHandle() : 0));
	}

	public CoreTask unregisterGeodatabaseAsync(CoreGeodatabase geodatabase){
		return CoreTask.createCoreTaskFromHandle(nativeUnregisterGeodatabaseAsync(getHandle(), null != geodatabase ? geodatabase.getHandle() : 0));
	}

	public CoreTask unregisterGeodatabaseWithSyncIdAsync(CoreGUID id){
		// Unregisters by sync id alone, without a geodatabase object.
		return CoreTask.createCoreTaskFromHandle(nativeUnregisterGeodatabaseWithSyncIdAsync(getHandle(), null != id ? id.getHandle() : 0));
	}


	/**
	 * Unregisters all three callbacks; each helper checks its own handle, so any mix of set and
	 * unset callbacks is handled.
	 */
	private void disposeCallbacks() {
		disposeDoneLoadingCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}	
	
	private void disposeDoneLoadingCallback() {
		// A zero handle means nothing is registered, which also makes repeated calls no-ops.
		if (0 != this.mDoneLoadingCallbackHandle){
			// Needs the task handle, so this must run before the native task is destroyed.
			nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
			this.mDoneLoadingCallbackHandle = 0;
			this.mDoneLoadingCallbackListener = null;
		}
	}	
	
	private void disposeLoadStatusChangedCallback() {
		if (0 != this.mLoadStatusChangedCallbackHandle){
			nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
			this.mLoadStatusChangedCallbackHandle = 0;
			this.mLoadStatusChangedCallbackListener = null;
		}
	}	
	
	private void disposeRequestRequiredCallback() {
		if (0 != this.mRequestRequiredCallbackHandle){
			nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
			this.mRequestRequiredCallbackHandle = 0;
			this.mRequestRequiredCallbackListener = null;
		}
	}	
	
	// Releases the native instance if the object was never disposed explicitly.
	@Override
	protected void finalize() throws Throwable {
		try {
			this.disposeInner();
		} catch (Exception e) {
			System.err.println("Error - exception thrown in finalizer of CoreGeodatabaseSyncTask.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally {
			super.finalize();
		}
	}

	@Override
	public void close(){
		this.dispose();
	}


	public void dispose(){
		this.disposeInner();
	}

	private void disposeInner(){
		// Only the first caller proceeds, so native resources are released at most once across
		// dispose, close and the finalizer.
		if (false == this.mDisposed.compareAndSet(false,true)){
			// Disposal has already been initiated.
			return;
		}
		// Callbacks go first because unregistering them uses mHandle and refers to the helper,
		// which are both released below.
		this.disposeCallbacks();
		
		if (0 != mWeakGlobalReferenceHelper){
			JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
			this.mWeakGlobalReferenceHelper = 0;
		}	
		if (this.getHandle() != 0){
			nativeDestroy(this.getHandle());
		}
		// Cleared so later getHandle calls return 0 instead of a destroyed address.
		this.mHandle = 0;
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	/**
	 * Native task address owned by this wrapper; 0 means none.
	 */
	protected long mHandle;
	/**
	 * Native registration handle for the done-loading callback; 0 when none is set.
	 */
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	/**
	 * Native helper shared by all callbacks; 0 until the first callback is set.
	 */
	protected long mWeakGlobalReferenceHelper;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mRequestRequiredCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	
	private static native void nativeCancelLoad(long handle);
	private static native long nativeCreateDefaultGenerateGeodatabaseParametersAsync(long handle, long extentHandle);
	private static native long nativeCreateDefaultSyncGeodatabaseParametersAsync(long handle, long geodatabaseHandle);
	private static native long nativeCreateDefaultSyncGeodatabaseParametersWithSyncDirectionAsync(long handle, long geodatabaseHandle, int syncDirection);
	private static native long nativeCreateWithURL(String featureServiceUrl);
	protected static native void nativeDestroy(long handle);
	private static native void nativeDestroyGeodatabaseSyncTaskDoneLoadingCallback(long handle, long callbackHandle);
	private static native void nativeDestroyGeodatabaseSyncTaskLoadStatusChangedCallback(long handle, long callbackHandle);
	private static native void nativeDestroyGeodatabaseSyncTaskRequestRequiredCallback(long handle, long callbackHandle);
	private static native long nativeExportDeltaAsync(long geodatabaseHandle, String destination);
	private static native long nativeGenerateGeodatabase(long handle, long parametersHandle, String path);
	private static native byte[] nativeGetAPIKey(long handle);
	private static native long nativeGetFeatureServiceInfo(long handle);
	private static native long nativeGetLoadError(long handle);
	private static native int nativeGetLoadStatus(long handle);
	private static native byte[] nativeGetURL(long handle);
	private static native long nativeImportDeltaAsync(long geodatabaseHandle, String importDirPath);
	private static native void nativeLoad(long handle);
	private static native long nativeRegisterSyncEnabledGeodatabaseAsync(long handle, long geodatabaseHandle);
	private static native void nativeRetryLoad(long handle);
	private static native void nativeSetAPIKey(long handle, String apiKey);
	private static native long nativeSetDoneLoadingCallback(long handle, long callbackHandle);
	private static native long nativeSetLoadStatusChangedCallback(long handle, long callbackHandle);
	private static native long nativeSetRequestRequiredCallback(long handle, long callbackHandle);
	private static native long nativeSyncGeodatabase(long handle, long geodatabaseSyncParametersHandle, long geodatabaseHandle);
	private static native long nativeSyncGeodatabaseWithSyncDirection(long handle, int syncDirection, boolean rollbackOnFailure, long geodatabaseHandle);
	private static native long nativeUnregisterGeodatabaseAsync(long handle, long geodatabaseHandle);
	private static native long nativeUnregisterGeodatabaseWithSyncIdAsync(long handle, long geodatabaseSyncId);
}
