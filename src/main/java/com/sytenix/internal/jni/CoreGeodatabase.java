/*
 * Wraps a native geodatabase handle. Getters and operations pass the stored handle to static
 * native methods and convert the results: handles become managed wrappers, byte arrays become
 * UTF-8 strings, int codes become enums, and async operations return CoreTask wrappers.
 * Done-loading, load-status, request-required and transaction-status events are delivered through
 * the four on* methods. Each of these looks up a weakly held listener that the matching
 * set*Callback method registered. All registrations share one weak global reference helper.
 * Teardown removes every native callback registration, then the helper, then the native object,
 * and a compare-and-set flag limits that sequence to one run across dispose and finalize.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A geodatabase backed by a native handle, giving access to its tables, domains,
 * utility networks and edit transactions.
 */
@SuppressWarnings("UnnecessaryLocalVariable")
public class CoreGeodatabase implements CoreInstanceId, CoreLoadable {
    /**
     * Native pointer owned by this instance; it is set by the path constructor or the factory and
     * zeroed by disposeInner.
     */
    protected long mHandle;
    /**
     * Cache for getInstanceId; volatile so that a value written on one thread is visible to
     * getters on other threads.
     */
    private volatile Long mInstanceId;
    /**
     * Guards disposeInner so that the callback removal, helper destruction and nativeDestroy
     * sequence runs at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Handle of a helper from JniHelper that is built around this object. It is created lazily by
     * the first set*Callback call and shared by all four registrations. disposeInner destroys it
     * after the registrations are removed.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Registration id returned by nativeSetDoneLoadingCallback. A nonzero value means a native
     * registration exists and must be removed with the matching destroy call before the handle
     * goes away. The other three callback handle fields follow the same rule.
     */
    private long mDoneLoadingCallbackHandle;
    /**
     * The listener is held weakly, so registering it does not keep it alive. Once it has been
     * collected, the on* method finds null and drops the event. The other listener fields work the
     * same way.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    private long mLoadStatusChangedCallbackHandle;
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    private long mRequestRequiredCallbackHandle;
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    private long mTransactionStatusChangedCallbackHandle;
    private WeakReference<CoreTransactionStatusChangedCallbackListener> mTransactionStatusChangedCallbackListener;

    static {
        // Runs once when the class is initialized, so the environment is ready before the path
        // constructor or the static createAsync reach native code.
        ArcGISEnvironment.initialize();
    }

    /**
     * This constructor is not part of the public API.
     */
    protected CoreGeodatabase() {
    }

    /**
     * Initializes a new instance of the CoreGeodatabase class.
     */
    public CoreGeodatabase(String path) {
        // Creates the native object directly from the path, so this instance owns mHandle from the
        // start; no callback registrations or helper exist until a set*Callback call.
        mHandle = nativeCreateWithPath(path);
    }

    @SuppressWarnings("WeakerAccess")
    public static CoreGeodatabase createCoreGeodatabaseFromHandle(long handle) {
        // A zero handle yields null. Any other handle is adopted and later destroyed by this
        // wrapper's dispose, so it should not also be destroyed elsewhere.
        if (handle != 0) {
            CoreGeodatabase instance = new CoreGeodatabase();
            if (instance.mHandle != 0)
                CoreGeodatabase.nativeDestroy(instance.mHandle);
            instance.mHandle = handle;
            return instance;
        } else
            return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The domains of the geodatabase.
     */
    public CoreArrayObservable getDomains() {
        long nativeLongResult = nativeGetDomains(getHandle());
        CoreArrayObservable managedResult = CoreArrayObservable.createCoreArrayObservableFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * The extent of the geodatabase that was generated on the server.
     */
    public CoreEnvelope getGenerateGeodatabaseExtent() {
        long nativeLongResult = nativeGetGenerateGeodatabaseExtent(getHandle());
        CoreEnvelope managedResult = CoreEnvelope.createCoreEnvelopeFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * The geometry used as the boundary of the geodatabase that was generated on the server.
     */
    public CoreGeometry getGenerateGeodatabaseGeometry() {
        long nativeLongResult = nativeGetGenerateGeodatabaseGeometry(getHandle());
        // Geometry uses the generic CoreGeometry factory rather than a type-specific one, because
        // the boundary's concrete geometry type is not fixed by this getter.
        CoreGeometry managedResult = CoreGeometry.createFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * The annotation tables of the geodatabase.
     */
    public CoreArray getGeodatabaseAnnotationTables() {
        long nativeLongResult = nativeGetGeodatabaseAnnotationTables(getHandle());
        CoreArray managedResult = CoreArray.createFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * The dimension tables of the geodatabase.
     */
    public CoreArray getGeodatabaseDimensionTables() {
        long nativeLongResult = nativeGetGeodatabaseDimensionTables(getHandle());
        CoreArray managedResult = CoreArray.createFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * The feature tables of the geodatabase.
     */
    public CoreArray getGeodatabaseFeatureTables() {
        long nativeLongResult = nativeGetGeodatabaseFeatureTables(getHandle());
        CoreArray managedResult = CoreArray.createFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns true if there is an active edit transaction.
     */
    public boolean getInTransaction() {
        boolean nativeResult = nativeGetInTransaction(getHandle());
        return nativeResult;
    }

    /**
     * The instance Id of the native object, cached after the first call.
     */
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            // Only the first call reaches native code. Later calls return the cached value, even
            // after dispose has zeroed the handle.
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Whether the geodatabase has synchronization enabled.
     */
    public boolean getIsSyncEnabled() {
        boolean nativeResult = nativeGetIsSyncEnabled(getHandle());
        return nativeResult;
    }

    /**
     * The error associated with load failure, if any.
     */
    @Override
    public CoreError getLoadError() {
        long nativeLongResult = nativeGetLoadError(getHandle());
        CoreError managedResult = CoreError.createCoreErrorFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * The load status of the object.
     */
    @Override
    public CoreLoadStatus getLoadStatus() {
        // The native load status comes back as an int code and is mapped to the enum by
        // CoreLoadStatus.fromValue.
        CoreLoadStatus managedResult = CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));
        return managedResult;
    }

    /**
     * The minimum server generation from which the geodatabase can refresh.
     */
    public long getMinServerGeneration() {
        long nativeResult = nativeGetMinServerGeneration(getHandle());
        return nativeResult;
    }

    /**
     * The file system path to the geodatabase file.
     */
    public String getPath() {
        byte[] nativeByteResult = nativeGetPath(getHandle());
        String managedResult = null;
        if (nativeByteResult != null) {
            // A null byte array from native code stays null; otherwise the bytes are decoded as
            // UTF-8. getServiceURL below decodes the URL the same way.
            managedResult = new String(nativeByteResult, java.nio.charset.StandardCharsets.UTF_8);
        }
        return managedResult;
    }

    /**
     * The URL of the geodatabase service.
     */
    public String getServiceURL() {
        byte[] nativeByteResult = nativeGetServiceURL(getHandle());
        String managedResult = null;
        if (nativeByteResult != null) {
            managedResult = new String(nativeByteResult, java.nio.charset.StandardCharsets.UTF_8);
        }
        return managedResult;
    }

    /**
     * The sync id of the geodatabase.
     */
    public CoreGUID getSyncId() {
        long nativeLongResult = nativeGetSyncId(getHandle());
        CoreGUID managedResult = CoreGUID.createCoreGUIDFromHandle(nativeLongResult);
        return managedResult;
    }

    public CoreSyncModel getSyncModel() {
        // The sync model arrives as an int code and is mapped through CoreSyncModel.fromValue.
        CoreSyncModel managedResult = CoreSyncModel.fromValue(nativeGetSyncModel(getHandle()));
        return managedResult;
    }

    /**
     * The utility networks of the geodatabase.
     */
    public CoreArray getUtilityNetworks() {
        long nativeLongResult = nativeGetUtilityNetworks(getHandle());
        CoreArray managedResult = CoreArray.createFromHandle(nativeLongResult);
        return managedResult;
    }

    public void beginTransaction() {
        // The begin, commit and rollback methods forward only the handle, so whether a transaction
        // is open is tracked by the native object and read back through getInTransaction.
        nativeBeginTransaction(getHandle());
    }

    /**
     * Cancels the current load operation.
     */
    @Override
    public void cancelLoad() {
        nativeCancelLoad(getHandle());
    }

    /**
     * Closes the geodatabase.
     */
    public void close() {
        // Only forwards to nativeClose. The handle, callback registrations and helper stay in
        // place until dispose or finalization runs disposeInner.
        nativeClose(getHandle());
    }

    public void commitTransaction() {
        nativeCommitTransaction(getHandle());
    }

    /**
     * Asynchronously creates a new geodatabase at the specified path.
     */
    @SuppressWarnings("WeakerAccess")
    public static CoreTask createAsync(String path) {
        // Static, so no instance handle is involved; the task wrapper around the returned handle
        // carries the result of the asynchronous creation.
        long nativeLongResult = nativeCreateAsync(path);
        CoreTask managedResult = CoreTask.createCoreTaskFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Asynchronously creates a new domain from the given domain description.
     */
    public CoreTask createDomainAsync(CoreDomainDescription description) {
        // A null description is sent to native code as handle 0. Only the description's handle is
        // passed, and the description object is not retained by this geodatabase.
        long nativeLongResult = nativeCreateDomainAsync(getHandle(), (null != description) ? description.getHandle() : 0);
        CoreTask managedResult = CoreTask.createCoreTaskFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Asynchronously creates a new table from the given table description.
     */
    public CoreTask createTableAsync(CoreTableDescription description) {
        long nativeLongResult = nativeCreateTableAsync(getHandle(), (null != description) ? description.getHandle() : 0);
        CoreTask managedResult = CoreTask.createCoreTaskFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Asynchronously deletes a domain by its name.
     */
    public CoreTask deleteDomainAsync(String domainName) {
        // String arguments go to native code as Java strings, while string results such as getPath
        // come back as UTF-8 bytes that are decoded on the Java side.
        long nativeLongResult = nativeDeleteDomainAsync(getHandle(), domainName);
        CoreTask managedResult = CoreTask.createCoreTaskFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Asynchronously deletes a table by its name.
     */
    public CoreTask deleteTableAsync(String tableName) {
        long nativeLongResult = nativeDeleteTableAsync(getHandle(), tableName);
        CoreTask managedResult = CoreTask.createCoreTaskFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns the annotation table that matches the given table name.
     */
    public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTable(String tableName) {
        // Looks a table up by name. The ByServiceLayerId variants look up the same kind of table
        // by a numeric service layer id instead.
        long nativeLongResult = nativeGetGeodatabaseAnnotationTable(getHandle(), tableName);
        CoreGeodatabaseFeatureTable managedResult = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns the annotation table that matches the given service layer ID.
     */
    public CoreGeodatabaseFeatureTable getGeodatabaseAnnotationTableByServiceLayerId(long serviceLayerId) {
        long nativeLongResult = nativeGetGeodatabaseAnnotationTableByServiceLayerId(getHandle(), serviceLayerId);
        CoreGeodatabaseFeatureTable managedResult = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns the dimension table that matches the given table name.
     */
    public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTable(String tableName) {
        long nativeLongResult = nativeGetGeodatabaseDimensionTable(getHandle(), tableName);
        CoreGeodatabaseFeatureTable managedResult = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns the dimension table that matches the given service layer ID.
     */
    public CoreGeodatabaseFeatureTable getGeodatabaseDimensionTableByServiceLayerId(long serviceLayerId) {
        long nativeLongResult = nativeGetGeodatabaseDimensionTableByServiceLayerId(getHandle(), serviceLayerId);
        CoreGeodatabaseFeatureTable managedResult = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns the feature table that matches the given table name.
     */
    public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTable(String tableName) {
        long nativeLongResult = nativeGetGeodatabaseFeatureTable(getHandle(), tableName);
        CoreGeodatabaseFeatureTable managedResult = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns the feature table that matches the given service layer ID.
     */
    public CoreGeodatabaseFeatureTable getGeodatabaseFeatureTableByServiceLayerId(long serviceLayerId) {
        long nativeLongResult = nativeGetGeodatabaseFeatureTableByServiceLayerId(getHandle(), serviceLayerId);
        CoreGeodatabaseFeatureTable managedResult = CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(nativeLongResult);
        return managedResult;
    }

    public CoreUtilityNetwork getUtilityNetwork(String name) {
        long nativeLongResult = nativeGetUtilityNetwork(getHandle(), name);
        CoreUtilityNetwork managedResult = CoreUtilityNetwork.createCoreUtilityNetworkFromHandle(nativeLongResult);
        return managedResult;
    }

    /**
     * Returns true if there are local edits in the geodatabase.
     */
    public boolean hasLocalEdits() {
        boolean nativeResult = nativeHasLocalEdits(getHandle());
        return nativeResult;
    }

    /**
     * Begins loading this geodatabase.
     */
    @Override
    public void load() {
        nativeLoad(getHandle());
    }

    @SuppressWarnings("unused")
    protected void onDoneLoading(long errorHandle) {
        // The error handle is wrapped before the listener is checked. The error object is then
        // either handed to a live listener or disposed here, so its native side is released in
        // both cases.
        CoreError error = CoreError.createCoreErrorFromHandle(errorHandle);
        CoreDoneLoadingCallbackListener listener = null;
        if (mDoneLoadingCallbackListener != null) {
            listener = mDoneLoadingCallbackListener.get();
        }
        if (listener != null) {
            listener.doneLoading(error);
        } else {
            if (error != null)
                error.dispose();
        }
    }

    @SuppressWarnings("unused")
    protected void onLoadStatusChanged(int newStatus) {
        // The int status is converted with CoreLoadStatus.fromValue only when a live listener
        // exists; otherwise the event is dropped and there is nothing to release.
        CoreLoadStatusChangedCallbackListener listener = null;
        if (mLoadStatusChangedCallbackListener != null) {
            listener = mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(newStatus));
        }
    }

    @SuppressWarnings("unused")
    protected void onRequestRequired(long requestHandle) {
        // Same ownership pattern as onDoneLoading: the wrapped request goes to a live listener, or
        // it is disposed here when the listener is unset or has been collected.
        CoreRequest request = CoreRequest.createFromHandle(requestHandle);
        CoreRequestRequiredCallbackListener listener = null;
        if (mRequestRequiredCallbackListener != null) {
            listener = mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.requestRequired(request);
        } else {
            if (request != null)
                request.dispose();
        }
    }

    @SuppressWarnings("unused")
    protected void onTransactionStatusChanged(boolean transactionEnabled) {
        // The plain boolean is passed through unchanged; with no live listener the event is simply
        // dropped.
        CoreTransactionStatusChangedCallbackListener listener = null;
        if (mTransactionStatusChangedCallbackListener != null) {
            listener = mTransactionStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.transactionStatusChanged(transactionEnabled);
        }
    }

    /**
     * Retries loading this geodatabase.
     */
    @Override
    public void retryLoad() {
        nativeRetryLoad(getHandle());
    }

    @SuppressWarnings("WeakerAccess")
    public void rollbackTransaction() {
        nativeRollbackTransaction(getHandle());
    }

    /**
     * Set a callback to be notified when loading has completed
     */
    @Override
    public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener listener) {
        // Removing the previous registration first keeps at most one done-loading registration at
        // a time. Passing null therefore just unregisters.
        disposeDoneLoadingCallback();
        if (listener != null) {
            mDoneLoadingCallbackListener = new WeakReference<>(listener);
            // The helper is created lazily and reused by all four set*Callback methods, so a
            // single helper serves every registration on this geodatabase.
            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            // The returned id is stored so that disposeDoneLoadingCallback can remove this exact
            // registration later.
            mDoneLoadingCallbackHandle = nativeSetDoneLoadingCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Set a callback to be notified when loading status has changed
     */
    @Override
    public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener listener) {
        disposeLoadStatusChangedCallback();
        if (listener != null) {
            mLoadStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            // Same steps as setDoneLoadingCallback: the old registration is removed, the helper is
            // reused or created, and the new id is stored for disposeLoadStatusChangedCallback.
            mLoadStatusChangedCallbackHandle = nativeSetLoadStatusChangedCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    /**
     * Set a callback to be notified when a request is required
     */
    @Override
    public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener listener) {
        disposeRequestRequiredCallback();
        if (listener != null) {
            mRequestRequiredCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mRequestRequiredCallbackHandle = nativeSetRequestRequiredCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    public void setTransactionStatusChangedCallback(CoreTransactionStatusChangedCallbackListener listener) {
        // Same steps as the other setters; passing null only removes an existing
        // transaction-status registration and leaves the shared helper alive until disposeInner.
        disposeTransactionStatusChangedCallback();
        if (listener != null) {
            mTransactionStatusChangedCallbackListener = new WeakReference<>(listener);
            if (mWeakGlobalReferenceHelper == 0)
                mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            mTransactionStatusChangedCallbackHandle = nativeSetTransactionStatusChangedCallback(getHandle(), mWeakGlobalReferenceHelper);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed and not rethrown, so super.finalize still runs in the
            // finally block.
            System.err.println("Error - exception thrown in finalizer of CoreGeodatabase.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their destroy calls pass getHandle(), which must
            // still be the live native pointer. The helper is destroyed next, and the native
            // object last.
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                // Zeroed so that a later set*Callback call, if one happens, would not reuse a
                // destroyed helper handle.
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed after the destroy call, so getHandle reports 0 once the native object is
            // gone.
            mHandle = 0;
        }
    }

    private void disposeCallbacks() {
        // Each of these four steps does nothing when its registration id is zero, so calling this
        // with no listeners set has no effect.
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
        disposeTransactionStatusChangedCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Clears both the id and the listener, so a later set call starts clean and onDoneLoading
        // sees no listener. The three methods below follow the same pattern for their own
        // callbacks.
        if(mDoneLoadingCallbackHandle != 0) {
            nativeDestroyGeodatabaseDoneLoadingCallback(getHandle(), mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if(mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyGeodatabaseLoadStatusChangedCallback(getHandle(), mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if(mRequestRequiredCallbackHandle != 0) {
            nativeDestroyGeodatabaseRequestRequiredCallback(getHandle(), mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    private void disposeTransactionStatusChangedCallback() {
        if(mTransactionStatusChangedCallbackHandle != 0) {
            nativeDestroyGeodatabaseTransactionStatusChangedCallback(getHandle(), mTransactionStatusChangedCallbackHandle);
            mTransactionStatusChangedCallbackHandle = 0;
            mTransactionStatusChangedCallbackListener = null;
        }
    }

    private static native void nativeBeginTransaction(long handle);

    private static native void nativeCancelLoad(long handle);

    private static native void nativeClose(long handle);

    private static native void nativeCommitTransaction(long handle);

    private static native long nativeCreateAsync(String path);

    private static native long nativeCreateDomainAsync(long handle, long description);

    private static native long nativeCreateTableAsync(long handle, long description);

    private static native long nativeCreateWithPath(String path);

    private static native long nativeDeleteDomainAsync(long handle, String domainName);

    private static native long nativeDeleteTableAsync(long handle, String tableName);

    protected static native void nativeDestroy(long handle);

    private static native void nativeDestroyGeodatabaseDoneLoadingCallback(long handle, long callbackId);

    private static native void nativeDestroyGeodatabaseLoadStatusChangedCallback(long handle, long callbackId);

    private static native void nativeDestroyGeodatabaseRequestRequiredCallback(long handle, long callbackId);

    private static native void nativeDestroyGeodatabaseTransactionStatusChangedCallback(long handle, long callbackId);

    private static native long nativeGetDomains(long handle);

    private static native long nativeGetGenerateGeodatabaseExtent(long handle);

    private static native long nativeGetGenerateGeodatabaseGeometry(long handle);

    private static native long nativeGetGeodatabaseAnnotationTable(long handle, String tableName);

    private static native long nativeGetGeodatabaseAnnotationTableByServiceLayerId(long handle, long serviceLayerId);

    private static native long nativeGetGeodatabaseAnnotationTables(long handle);

    private static native long nativeGetGeodatabaseDimensionTable(long handle, String tableName);

    private static native long nativeGetGeodatabaseDimensionTableByServiceLayerId(long handle, long serviceLayerId);

    private static native long nativeGetGeodatabaseDimensionTables(long handle);

    private static native long nativeGetGeodatabaseFeatureTable(long handle, String tableName);

    private static native long nativeGetGeodatabaseFeatureTableByServiceLayerId(long handle, long serviceLayerId);

    private static native long nativeGetGeodatabaseFeatureTables(long handle);

    private static native boolean nativeGetInTransaction(long handle);

    private static native long nativeGetInstanceId(long handle);

    private static native boolean nativeGetIsSyncEnabled(long handle);

    private static native long nativeGetLoadError(long handle);

    private static native int nativeGetLoadStatus(long handle);

    private static native long nativeGetMinServerGeneration(long handle);

    private static native byte[] nativeGetPath(long handle);

    private static native byte[] nativeGetServiceURL(long handle);

    private static native long nativeGetSyncId(long handle);

    private static native int nativeGetSyncModel(long handle);

    private static native long nativeGetUtilityNetwork(long handle, String name);

    private static native long nativeGetUtilityNetworks(long handle);

    private static native boolean nativeHasLocalEdits(long handle);

    private static native void nativeLoad(long handle);

    private static native void nativeRetryLoad(long handle);

    private static native void nativeRollbackTransaction(long handle);

    private static native long nativeSetDoneLoadingCallback(long handle, long callbackReference);

    private static native long nativeSetLoadStatusChangedCallback(long handle, long callbackReference);

    private static native long nativeSetRequestRequiredCallback(long handle, long callbackReference);

    private static native long nativeSetTransactionStatusChangedCallback(long handle, long callbackReference);

}
