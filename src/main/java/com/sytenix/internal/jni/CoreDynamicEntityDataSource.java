/*
 * Wraps a native dynamic-entity data source, held as the long handle mHandle, and forwards each
 * getter, setter and operation to a static native method, wrapping returned values in Java types
 * such as CoreTask, CoreError or CoreConnectionStatus. Events come back through the protected
 * on... methods, which look up a weakly held listener and either pass it the wrapped event data or
 * dispose that data when no listener is present. Each set...Callback method first removes any
 * earlier registration for that event, then registers with native code through one weak global
 * reference helper that is created once per instance and shared by every callback. Disposal
 * through close, dispose or the finalizer runs once, removing all callbacks before it frees the
 * helper and then the native object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementing Closeable allows try-with-resources; close simply delegates to dispose.
 */
public class CoreDynamicEntityDataSource implements Closeable, CoreInstanceId, CoreLoadable{

	static {
		// Runs on first use of the class, so the environment is initialised before any static or
		// instance native method of this class can run.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Each event uses a pair of fields: a weak reference to its listener and the registration id
	 * returned by the matching native set call, where 0 means nothing is registered. Because the
	 * reference is weak, a listener is called only while some other object keeps it strongly
	 * reachable.
	 */
	private WeakReference<CoreConnectionRequestedCallbackListener> mConnectionRequestedEventCallbackListener;
	private long mConnectionRequestedEventCallbackHandle;
	private WeakReference<CoreConnectionStatusChangedCallbackListener> mConnectionStatusChangedEventCallbackListener;
	private long mConnectionStatusChangedEventCallbackHandle;
	private WeakReference<CoreDisconnectionRequestedCallbackListener> mDisconnectionRequestedEventCallbackListener;
	private long mDisconnectionRequestedEventCallbackHandle;
	private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
	private long mDoneLoadingCallbackHandle;
	private WeakReference<CoreDynamicEntityObservationPurgedCallbackListener> mDynamicEntityObservationPurgedEventCallbackListener;
	private long mDynamicEntityObservationPurgedEventCallbackHandle;
	private WeakReference<CoreDynamicEntityObservationReceivedCallbackListener> mDynamicEntityObservationReceivedEventCallbackListener;
	private long mDynamicEntityObservationReceivedEventCallbackHandle;
	private WeakReference<CoreDynamicEntityPurgedCallbackListener> mDynamicEntityPurgedEventCallbackListener;
	private long mDynamicEntityPurgedEventCallbackHandle;
	private WeakReference<CoreDynamicEntityReceivedCallbackListener> mDynamicEntityReceivedEventCallbackListener;
	private long mDynamicEntityReceivedEventCallbackHandle;
	private WeakReference<CoreLoadRequestedCallbackListener> mLoadRequestedEventCallbackListener;
	private long mLoadRequestedEventCallbackHandle;
	private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
	private long mLoadStatusChangedCallbackHandle;
	private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
	private long mRequestRequiredCallbackHandle;

	/**
	 * Picks the Java wrapper class from the type reported by native code, so a stream-service
	 * handle yields the stream-service wrapper instead of the base class. A handle of 0 returns
	 * null without a native call, and any type without a case here throws
	 * UnsupportedOperationException.
	 */
	public static CoreDynamicEntityDataSource createFromHandle(long handle) {
		if (handle != 0) {
			CoreDynamicEntityDataSourceType objectType = CoreDynamicEntityDataSourceType.fromValue(nativeGetObjectType(handle));
			switch (objectType) {
				case ARCGISSTREAMSERVICE:
					return (CoreDynamicEntityDataSource)CoreArcGISStreamService.createCoreArcGISStreamServiceFromHandle(handle);
				case DYNAMICENTITYDATASOURCE:
					return (CoreDynamicEntityDataSource)createCoreDynamicEntityDataSourceFromHandle(handle);
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
			}
		}
		return null;
	}

	/**
	 * Adopts an existing native handle. The constructor always creates a native object, so that
	 * one is destroyed before mHandle is overwritten. If nativeCreate gave handle A and handle B
	 * is passed in, A is destroyed and the wrapper now owns B, which disposal will later destroy.
	 * A handle of 0 returns null.
	 */
	public static CoreDynamicEntityDataSource createCoreDynamicEntityDataSourceFromHandle(long handle) {
		if (handle != 0) {
			CoreDynamicEntityDataSource result = new CoreDynamicEntityDataSource();
			// Skips the destroy call when nativeCreate returned 0.
			if (result.mHandle != 0) {
				nativeDestroy(result.mHandle);
			}
			result.mHandle = handle;
			return result;
		}
		return null;
	}

	/**
	* The handle for the CoreDynamicEntityDataSource.
	*/
	protected long mHandle;

	/**
	 * Stays 0 until the first callback is set; then it holds the helper that JniHelper creates for
	 * this instance, passed to every native registration. disposeInner frees it only after all
	 * callbacks are removed.
	 */
	protected long mWeakGlobalReferenceHelper;

	/**
	* The constructor for CoreDynamicEntityDataSource.
	*/
	public CoreDynamicEntityDataSource() {
		// Every new instance owns a freshly created native object; the handle-adopting factory
		// replaces it.
		mHandle = nativeCreate();
	}

	/**
	* Gets the handle for this CoreDynamicEntityDataSource.
	*/
	public long getHandle() {
		// Returns 0 after disposeInner has run, and that 0 is what every later native call
		// receives.
		return mHandle;
	}

	/**
	* Gets the connection error.
	*/
	public CoreError getConnectionError() {
		// Queries native code on every call; nothing is cached on the Java side.
		return CoreError.createCoreErrorFromHandle(nativeGetConnectionError(getHandle()));
	}

	/**
	* Gets the connection status of the data source.
	*/
	public CoreConnectionStatus getConnectionStatus() {
		return CoreConnectionStatus.fromValue(nativeGetConnectionStatus(getHandle()));
	}

	/**
	 * Filled on the first call to getInstanceId; volatile so that a value one thread writes is
	 * visible to the others.
	 */
	private volatile Long mInstanceId;

	@Override public Long getInstanceId() {
		// Two threads making the first call together may each call nativeGetInstanceId; the later
		// write replaces the earlier one.
		if (mInstanceId == null) {
			mInstanceId = new Long(nativeGetInstanceId(getHandle()));
		}
		return mInstanceId;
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
	* Gets the maximum number of reconnection attempts.
	*/
	public int getMaximumReconnectionAttempts() {
		return nativeGetMaximumReconnectionAttempts(getHandle());
	}

	/**
	 * The value goes to native code as given; no range check is made here.
	 */
	public void setMaximumReconnectionAttempts(int value) {
		nativeSetMaximumReconnectionAttempts(getHandle(), value);
	}

	/**
	* The type of data source (ArcGISStreamService or generic).
	*/
	public CoreDynamicEntityDataSourceType getObjectType() {
		// Reads the same native type value that createFromHandle switches on, fetched again on
		// each call.
		return CoreDynamicEntityDataSourceType.fromValue(nativeGetObjectType(getHandle()));
	}

	/**
	* Gets the set of purging options.
	*/
	public CoreDynamicEntityDataSourcePurgeOptions getPurgeOptions() {
		return CoreDynamicEntityDataSourcePurgeOptions.createCoreDynamicEntityDataSourcePurgeOptionsFromHandle(nativeGetPurgeOptions(getHandle()));
	}

	/**
	* Gets the reconnection interval.
	*/
	public double getReconnectionInterval() {
		return nativeGetReconnectionInterval(getHandle());
	}

	/**
	 * Passed through unchanged, with no check on sign or range.
	 */
	public void setReconnectionInterval(double value) {
		nativeSetReconnectionInterval(getHandle(), value);
	}

	/**
	* Adds an observation to the data source.
	*/
	public void addObservation(CoreGeometry geometry, CoreDictionary attributes) {
		// A null geometry or attributes argument is sent as handle 0, so null reaches native code
		// as 0 rather than causing a Java exception here.
		nativeAddObservation(getHandle(), geometry != null ? geometry.getHandle() : 0, attributes != null ? attributes.getHandle() : 0);
	}

	@Override
	public void cancelLoad() {
		nativeCancelLoad(getHandle());
	}

	/**
	* Connects to the data source.
	*/
	public CoreTask connectAsync() {
		// Wraps the task handle that native code returns in a CoreTask; the other Async methods
		// below follow the same pattern.
		return CoreTask.createCoreTaskFromHandle(nativeConnectAsync(getHandle()));
	}

	/**
	* Removes the given entity from the data source.
	*/
	public CoreTask deleteEntityAsync(String entityId) {
		// entityId is passed straight to native code; no null check is made on the Java side.
		return CoreTask.createCoreTaskFromHandle(nativeDeleteEntityAsync(getHandle(), entityId));
	}

	/**
	* Disconnects from the data source.
	*/
	public CoreTask disconnectAsync() {
		return CoreTask.createCoreTaskFromHandle(nativeDisconnectAsync(getHandle()));
	}

	@Override
	public void load() {
		nativeLoad(getHandle());
	}

	/**
	* Called when the connection to the data source is requested.
	*/
	protected void onConnectionRequestedEvent() {
		// The weak reference is null if no callback was ever set and yields null once the listener
		// has been garbage-collected; either way the event is dropped without error.
		CoreConnectionRequestedCallbackListener listener = mConnectionRequestedEventCallbackListener != null ? mConnectionRequestedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.connectionRequested();
		}
	}

	/**
	* Called whenever the connection status changes.
	*/
	protected void onConnectionStatusChangedEvent(int status) {
		CoreConnectionStatusChangedCallbackListener listener = mConnectionStatusChangedEventCallbackListener != null ? mConnectionStatusChangedEventCallbackListener.get() : null;
		if (listener != null) {
			// The raw int from native code is converted with CoreConnectionStatus.fromValue before
			// the listener sees it.
			listener.connectionStatusChanged(CoreConnectionStatus.fromValue(status));
		}
	}

	/**
	* Called when the disconnection from the data source is requested.
	*/
	protected void onDisconnectionRequestedEvent() {
		CoreDisconnectionRequestedCallbackListener listener = mDisconnectionRequestedEventCallbackListener != null ? mDisconnectionRequestedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.disconnectionRequested();
		}
	}

	/**
	* Called when loading is complete.
	*/
	protected void onDoneLoading(long error) {
		// The error is wrapped before the listener lookup so that, when no listener takes it, it
		// can still be disposed in the else branch.
		CoreError coreError = CoreError.createCoreErrorFromHandle(error);
		CoreDoneLoadingCallbackListener listener = mDoneLoadingCallbackListener != null ? mDoneLoadingCallbackListener.get() : null;
		if (listener != null) {
			// Once passed on, the error is not disposed here; the listener receives it as is.
			listener.doneLoading(coreError);
		}
		else {
			// The wrapper can be null, so it is checked before dispose.
			if (coreError != null) {
				coreError.dispose();
			}
		}
	}

	/**
	* Called when the observation for a particular entity has been purged.
	*/
	protected void onDynamicEntityObservationPurgedEvent(long dynamicEntityObservationInfo) {
		// Same ownership rule as onDoneLoading: the info object goes to the listener when one is
		// reachable and is disposed here otherwise.
		CoreDynamicEntityObservationInfo coreDynamicEntityObservationInfo = CoreDynamicEntityObservationInfo.createCoreDynamicEntityObservationInfoFromHandle(dynamicEntityObservationInfo);
		CoreDynamicEntityObservationPurgedCallbackListener listener = mDynamicEntityObservationPurgedEventCallbackListener != null ? mDynamicEntityObservationPurgedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.dynamicEntityObservationPurged(coreDynamicEntityObservationInfo);
		}
		else {
			if (coreDynamicEntityObservationInfo != null) {
				coreDynamicEntityObservationInfo.dispose();
			}
		}
	}

	/**
	* Called when an observation has been received from the data source.
	*/
	protected void onDynamicEntityObservationReceivedEvent(long dynamicEntityObservationInfo) {
		// The wrapper is built even when no listener exists, only so that it can then be disposed.
		CoreDynamicEntityObservationInfo coreDynamicEntityObservationInfo = CoreDynamicEntityObservationInfo.createCoreDynamicEntityObservationInfoFromHandle(dynamicEntityObservationInfo);
		CoreDynamicEntityObservationReceivedCallbackListener listener = mDynamicEntityObservationReceivedEventCallbackListener != null ? mDynamicEntityObservationReceivedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.dynamicEntityObservationReceived(coreDynamicEntityObservationInfo);
		}
		else {
			if (coreDynamicEntityObservationInfo != null) {
				coreDynamicEntityObservationInfo.dispose();
			}
		}
	}

	/**
	* Called when an entity has been purged.
	*/
	protected void onDynamicEntityPurgedEvent(long dynamicEntityInfo) {
		// Uses CoreDynamicEntityInfo rather than the observation info type, but otherwise matches
		// the observation handlers.
		CoreDynamicEntityInfo coreDynamicEntityInfo = CoreDynamicEntityInfo.createCoreDynamicEntityInfoFromHandle(dynamicEntityInfo);
		CoreDynamicEntityPurgedCallbackListener listener = mDynamicEntityPurgedEventCallbackListener != null ? mDynamicEntityPurgedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.dynamicEntityPurged(coreDynamicEntityInfo);
		}
		else {
			if (coreDynamicEntityInfo != null) {
				coreDynamicEntityInfo.dispose();
			}
		}
	}

	/**
	* Called when an entity has been received from the data source.
	*/
	protected void onDynamicEntityReceivedEvent(long dynamicEntityInfo) {
		// With no reachable listener the received entity wrapper is disposed straight away, so
		// nothing here keeps it.
		CoreDynamicEntityInfo coreDynamicEntityInfo = CoreDynamicEntityInfo.createCoreDynamicEntityInfoFromHandle(dynamicEntityInfo);
		CoreDynamicEntityReceivedCallbackListener listener = mDynamicEntityReceivedEventCallbackListener != null ? mDynamicEntityReceivedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.dynamicEntityReceived(coreDynamicEntityInfo);
		}
		else {
			if (coreDynamicEntityInfo != null) {
				coreDynamicEntityInfo.dispose();
			}
		}
	}

	/**
	* Called when loading is requested.
	*/
	protected void onLoadRequestedEvent() {
		// Carries no data, so unlike the handlers that receive a handle there is nothing to
		// dispose when no listener is set.
		CoreLoadRequestedCallbackListener listener = mLoadRequestedEventCallbackListener != null ? mLoadRequestedEventCallbackListener.get() : null;
		if (listener != null) {
			listener.loadRequested();
		}
	}

protected void onLoadStatusChanged(int loadStatus) {
	CoreLoadStatusChangedCallbackListener listener = mLoadStatusChangedCallbackListener != null ? mLoadStatusChangedCallbackListener.get() : null;
	if (listener != null) {
		// The int load status is converted with CoreLoadStatus.fromValue before delivery.
		listener.loadStatusChanged(CoreLoadStatus.fromValue(loadStatus));
	}
}

protected void onRequestRequired(long request) {
	// Uses createFromHandle rather than a type-specific factory; when no listener is reachable the
	// request is disposed, otherwise it is handed to the listener undisposed.
	CoreRequest coreRequest = CoreRequest.createFromHandle(request);
	CoreRequestRequiredCallbackListener listener = mRequestRequiredCallbackListener != null ? mRequestRequiredCallbackListener.get() : null;
	if (listener != null) {
		listener.requestRequired(coreRequest);
	}
	else {
		if (coreRequest != null) {
			coreRequest.dispose();
		}
	}
}


	/**
	* Removes all dynamic entities.
	*/
	public CoreTask purgeAllAsync() {
		return CoreTask.createCoreTaskFromHandle(nativePurgeAllAsync(getHandle()));
	}

	/**
	* Returns all dynamic entities that match the query parameters.
	*/
	public CoreTask queryDynamicEntitiesAsync(CoreDynamicEntityQueryParameters queryParameters) {
		// A null queryParameters is sent as handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeQueryDynamicEntitiesAsync(getHandle(), queryParameters != null ? queryParameters.getHandle() : 0));
	}

	@Override
	public void retryLoad() {
		nativeRetryLoad(getHandle());
	}

	/**
	 * Removes any earlier registration first, so at most one native callback per event exists.
	 * Passing null only removes it. Otherwise the listener is stored weakly, the shared helper is
	 * created on first use, and the id from native code is kept so the matching dispose method can
	 * remove it later.
	 */
	public void setConnectionRequestedEventCallback(CoreConnectionRequestedCallbackListener value) {
		disposeConnectionRequestedEventCallback();
		if (value != null) {
			mConnectionRequestedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mConnectionRequestedEventCallbackHandle = nativeSetConnectionRequestedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	* Sets the connection status and error for the client.
	*/
	public void setConnectionStatusAndError(CoreConnectionStatus status, int code, Object errorMessage) {
		// status must not be null because getValue is called on it; code and errorMessage go to
		// native code unchanged.
		nativeSetConnectionStatusAndError(getHandle(), status.getValue(), code, errorMessage);
	}

	/**
	* Sets the connection status, error, and forceReconnect behavior for the client.
	*/
	public void setConnectionStatusAndErrorWithReconnect(CoreConnectionStatus status, Object errorMessage, boolean forceReconnect) {
		// As setConnectionStatusAndError, but with a forceReconnect flag and no code argument;
		// status must still be non-null.
		nativeSetConnectionStatusAndErrorWithReconnect(getHandle(), status.getValue(), errorMessage, forceReconnect);
	}

	/**
	 * Follows the same replace-then-register order as setConnectionRequestedEventCallback.
	 */
	public void setConnectionStatusChangedEventCallback(CoreConnectionStatusChangedCallbackListener value) {
		disposeConnectionStatusChangedEventCallback();
		if (value != null) {
			mConnectionStatusChangedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mConnectionStatusChangedEventCallbackHandle = nativeSetConnectionStatusChangedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setDisconnectionRequestedEventCallback(CoreDisconnectionRequestedCallbackListener value) {
		disposeDisconnectionRequestedEventCallback();
		if (value != null) {
			mDisconnectionRequestedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDisconnectionRequestedEventCallbackHandle = nativeSetDisconnectionRequestedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * The registration id stored here is what disposeDoneLoadingCallback later passes to the
	 * native destroy call.
	 */
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener value) {
		disposeDoneLoadingCallback();
		if (value != null) {
			mDoneLoadingCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setDynamicEntityObservationPurgedEventCallback(CoreDynamicEntityObservationPurgedCallbackListener value) {
		disposeDynamicEntityObservationPurgedEventCallback();
		if (value != null) {
			mDynamicEntityObservationPurgedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDynamicEntityObservationPurgedEventCallbackHandle = nativeSetDynamicEntityObservationPurgedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * The helper check means a second callback of any kind reuses the helper created for the
	 * first.
	 */
	public void setDynamicEntityObservationReceivedEventCallback(CoreDynamicEntityObservationReceivedCallbackListener value) {
		disposeDynamicEntityObservationReceivedEventCallback();
		if (value != null) {
			mDynamicEntityObservationReceivedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDynamicEntityObservationReceivedEventCallbackHandle = nativeSetDynamicEntityObservationReceivedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setDynamicEntityPurgedEventCallback(CoreDynamicEntityPurgedCallbackListener value) {
		disposeDynamicEntityPurgedEventCallback();
		if (value != null) {
			mDynamicEntityPurgedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDynamicEntityPurgedEventCallbackHandle = nativeSetDynamicEntityPurgedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	public void setDynamicEntityReceivedEventCallback(CoreDynamicEntityReceivedCallbackListener value) {
		disposeDynamicEntityReceivedEventCallback();
		if (value != null) {
			mDynamicEntityReceivedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mDynamicEntityReceivedEventCallbackHandle = nativeSetDynamicEntityReceivedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	* Sets the load info and error, if any.
	*/
	public void setLoadInfoAndError(CoreDynamicEntityDataSourceInfo dynamicEntityDataSourceInfo, Object error) {
		// A null info object is sent as handle 0; error goes to native code as given.
		nativeSetLoadInfoAndError(getHandle(), dynamicEntityDataSourceInfo != null ? dynamicEntityDataSourceInfo.getHandle() : 0, error);
	}

	public void setLoadRequestedEventCallback(CoreLoadRequestedCallbackListener value) {
		disposeLoadRequestedEventCallback();
		if (value != null) {
			mLoadRequestedEventCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mLoadRequestedEventCallbackHandle = nativeSetLoadRequestedEventCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Overrides the CoreLoadable version with the same replace-then-register sequence used by the
	 * event setters.
	 */
	@Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener value) {
		disposeLoadStatusChangedCallback();
		if (value != null) {
			mLoadStatusChangedCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	@Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener value) {
		disposeRequestRequiredCallback();
		if (value != null) {
			mRequestRequiredCallbackListener = new WeakReference<>(value);
			if (mWeakGlobalReferenceHelper == 0) {
				mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
			}

			mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(mHandle, mWeakGlobalReferenceHelper);
		}
	}

	/**
	 * Lets the garbage collector free native resources of instances never closed; because of the
	 * once-only flag in disposeInner, this does nothing after an explicit close or dispose.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception exception)
		{
			// Exceptions are printed rather than rethrown, and the finally block runs
			// super.finalize in every case.
			System.err.println("Error - exception thrown in finalizer of CoreDynamicEntityDataSource.\n" + exception.getMessage());
			exception.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	/**
	 * close and dispose share one once-only path, so calling both, or either twice, frees
	 * resources only once.
	 */
	public void close() {
		dispose();
	}

	public void dispose() {
		disposeInner();
	}

	/**
	 * Set atomically by the first disposeInner call; later calls from any thread, including the
	 * finalizer thread, return immediately.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	private void disposeInner() {
		if (!mDisposed.compareAndSet(false, true)) {
			return;
		}

		// Callbacks are removed first because their native destroy calls still take mHandle, which
		// is destroyed and cleared below.
		disposeCallbacks();

		// The helper is freed only after no native registration refers to it any more.
		if (mWeakGlobalReferenceHelper != 0) {
			JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
			mWeakGlobalReferenceHelper = 0;
		}
		if (getHandle() != 0) {
			nativeDestroy(getHandle());
		}
		// Reset in every case, so getHandle returns 0 afterwards and later calls pass 0 to native
		// code.
		mHandle = 0;
	}

	/**
	 * Calls every per-event removal method; each one does nothing when its id is 0, so callbacks
	 * that were never set cost no native call.
	 */
	private void disposeCallbacks() {
		disposeConnectionRequestedEventCallback();
		disposeConnectionStatusChangedEventCallback();
		disposeDisconnectionRequestedEventCallback();
		disposeDoneLoadingCallback();
		disposeDynamicEntityObservationPurgedEventCallback();
		disposeDynamicEntityObservationReceivedEventCallback();
		disposeDynamicEntityPurgedEventCallback();
		disposeDynamicEntityReceivedEventCallback();
		disposeLoadRequestedEventCallback();
		disposeLoadStatusChangedCallback();
		disposeRequestRequiredCallback();
	}

	/**
	 * The listener reference is cleared only together with a nonzero id; when the id is 0 both
	 * fields are left as they are.
	 */
	private void disposeConnectionRequestedEventCallback() {
		if (mConnectionRequestedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceConnectionRequestedEventCallback(mHandle, mConnectionRequestedEventCallbackHandle);
			mConnectionRequestedEventCallbackHandle = 0;
			mConnectionRequestedEventCallbackListener = null;
		}
	}

	private void disposeConnectionStatusChangedEventCallback() {
		if (mConnectionStatusChangedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceConnectionStatusChangedEventCallback(mHandle, mConnectionStatusChangedEventCallbackHandle);
			mConnectionStatusChangedEventCallbackHandle = 0;
			mConnectionStatusChangedEventCallbackListener = null;
		}
	}

	private void disposeDisconnectionRequestedEventCallback() {
		if (mDisconnectionRequestedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceDisconnectionRequestedEventCallback(mHandle, mDisconnectionRequestedEventCallbackHandle);
			mDisconnectionRequestedEventCallbackHandle = 0;
			mDisconnectionRequestedEventCallbackListener = null;
		}
	}

	/**
	 * Besides disposal, this runs at the start of setDoneLoadingCallback so that a new listener
	 * never sits beside an old registration.
	 */
	private void disposeDoneLoadingCallback() {
		if (mDoneLoadingCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
			mDoneLoadingCallbackHandle = 0;
			mDoneLoadingCallbackListener = null;
		}
	}

	private void disposeDynamicEntityObservationPurgedEventCallback() {
		if (mDynamicEntityObservationPurgedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceDynamicEntityObservationPurgedEventCallback(mHandle, mDynamicEntityObservationPurgedEventCallbackHandle);
			mDynamicEntityObservationPurgedEventCallbackHandle = 0;
			mDynamicEntityObservationPurgedEventCallbackListener = null;
		}
	}

	private void disposeDynamicEntityObservationReceivedEventCallback() {
		if (mDynamicEntityObservationReceivedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceDynamicEntityObservationReceivedEventCallback(mHandle, mDynamicEntityObservationReceivedEventCallbackHandle);
			mDynamicEntityObservationReceivedEventCallbackHandle = 0;
			mDynamicEntityObservationReceivedEventCallbackListener = null;
		}
	}

	private void disposeDynamicEntityPurgedEventCallback() {
		if (mDynamicEntityPurgedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceDynamicEntityPurgedEventCallback(mHandle, mDynamicEntityPurgedEventCallbackHandle);
			mDynamicEntityPurgedEventCallbackHandle = 0;
			mDynamicEntityPurgedEventCallbackListener = null;
		}
	}

	/**
	 * Same guard-then-clear steps as the other removal methods, so it can be called repeatedly.
	 */
	private void disposeDynamicEntityReceivedEventCallback() {
		if (mDynamicEntityReceivedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceDynamicEntityReceivedEventCallback(mHandle, mDynamicEntityReceivedEventCallbackHandle);
			mDynamicEntityReceivedEventCallbackHandle = 0;
			mDynamicEntityReceivedEventCallbackListener = null;
		}
	}

	private void disposeLoadRequestedEventCallback() {
		if (mLoadRequestedEventCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceLoadRequestedEventCallback(mHandle, mLoadRequestedEventCallbackHandle);
			mLoadRequestedEventCallbackHandle = 0;
			mLoadRequestedEventCallbackListener = null;
		}
	}

	private void disposeLoadStatusChangedCallback() {
		if (mLoadStatusChangedCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
			mLoadStatusChangedCallbackHandle = 0;
			mLoadStatusChangedCallbackListener = null;
		}
	}

	/**
	 * Removal for the request-required callback follows the same guarded steps.
	 */
	private void disposeRequestRequiredCallback() {
		if (mRequestRequiredCallbackHandle != 0) {
			nativeDestroyDynamicEntityDataSourceRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
			mRequestRequiredCallbackHandle = 0;
			mRequestRequiredCallbackListener = null;
		}
	}

	/**
	 * Every native entry point is static and receives the handle as an argument instead of reading
	 * fields of this object.
	 */
	private static native void nativeAddObservation(long handle, long geometry, long attributes);

	private static native void nativeCancelLoad(long handle);

	private static native long nativeConnectAsync(long handle);

	/**
	 * Returns the handle of a new native object that the constructor stores in mHandle.
	 */
	private static native long nativeCreate();

	private static native long nativeDeleteEntityAsync(long handle, String entityId);

	/**
	 * Protected rather than private, so subclasses can also call it.
	 */
	protected static native void nativeDestroy(long handle);

	/**
	 * Each destroy-callback method takes the object handle plus the registration id returned by
	 * the matching set call.
	 */
	private static native void nativeDestroyDynamicEntityDataSourceConnectionRequestedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceConnectionStatusChangedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceDisconnectionRequestedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceDoneLoadingCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceDynamicEntityObservationPurgedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceDynamicEntityObservationReceivedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceDynamicEntityPurgedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceDynamicEntityReceivedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceLoadRequestedEventCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceLoadStatusChangedCallback(long handle, long id);

	private static native void nativeDestroyDynamicEntityDataSourceRequestRequiredCallback(long handle, long id);

	private static native long nativeDisconnectAsync(long handle);

	private static native long nativeGetConnectionError(long handle);

	private static native int nativeGetConnectionStatus(long handle);

	/**
	 * Provides the value that getInstanceId caches.
	 */
	private static native long nativeGetInstanceId(long handle);

	private static native long nativeGetLoadError(long handle);

	private static native int nativeGetLoadStatus(long handle);

	private static native int nativeGetMaximumReconnectionAttempts(long handle);

	private static native int nativeGetObjectType(long handle);

	private static native long nativeGetPurgeOptions(long handle);

	private static native double nativeGetReconnectionInterval(long handle);

	private static native void nativeLoad(long handle);

	private static native long nativePurgeAllAsync(long handle);

	private static native long nativeQueryDynamicEntitiesAsync(long handle, long queryParameters);

	private static native void nativeRetryLoad(long handle);

	/**
	 * Returns the registration id stored in the matching field; the handler argument is the shared
	 * weak global reference helper.
	 */
	private static native long nativeSetConnectionRequestedEventCallback(long handle, long handler);

	/**
	 * The Java code argument arrives here as loginResultCode and the message as loginResultError.
	 */
	private static native void nativeSetConnectionStatusAndError(long handle, int newStatus, int loginResultCode, Object loginResultError);

	private static native void nativeSetConnectionStatusAndErrorWithReconnect(long handle, int newStatus, Object loginResultError, boolean forceReconnect);

	private static native long nativeSetConnectionStatusChangedEventCallback(long handle, long handler);

	private static native long nativeSetDisconnectionRequestedEventCallback(long handle, long handler);

	private static native long nativeSetDoneLoadingCallback(long handle, long handler);

	private static native long nativeSetDynamicEntityObservationPurgedEventCallback(long handle, long handler);

	private static native long nativeSetDynamicEntityObservationReceivedEventCallback(long handle, long handler);

	private static native long nativeSetDynamicEntityPurgedEventCallback(long handle, long handler);

	private static native long nativeSetDynamicEntityReceivedEventCallback(long handle, long handler);

	private static native void nativeSetLoadInfoAndError(long handle, long dynamicEntityDataSourceInfo, Object error);

	private static native long nativeSetLoadRequestedEventCallback(long handle, long handler);

	private static native long nativeSetLoadStatusChangedCallback(long handle, long handler);

	private static native void nativeSetMaximumReconnectionAttempts(long handle, int newMaximumReconnectionAttempts);

	private static native void nativeSetReconnectionInterval(long handle, double newReconnectionInterval);

	/**
	 * The last registration entry point, returning the id that disposeRequestRequiredCallback
	 * later uses.
	 */
	private static native long nativeSetRequestRequiredCallback(long handle, long handler);

}
