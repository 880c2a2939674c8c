/*
 * Wraps a native utility network object behind a long handle and forwards its queries, edits,
 * traces and validation calls to static native methods. On the way in, Java wrappers become
 * handles, with 0 for null; on the way out, returned handles become wrappers. Three load-related
 * callbacks share one lazily created weak global reference helper: a setter registers a native
 * callback and stores the listener weakly, and the protected on-methods look that listener up when
 * an event arrives. Disposal can be reached through close, dispose or finalization. It runs once
 * and tears down the callbacks, then the helper, then the native handle, in that order.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements Closeable so try-with-resources releases the native handle. After disposal mHandle is
 * 0, so later calls pass 0 to the natives.
 */
public class CoreUtilityNetwork implements Closeable, CoreInstanceId, CoreLoadable {
    /**
     * Set by disposeInner's compareAndSet, so the release steps run at most once across close,
     * dispose and the finalizer, even when these are called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Native object handle; 0 means no object, either before a handle is assigned or after
     * disposal.
     */
    protected long mHandle;
    /**
     * Handle of the weak global reference to this wrapper that JniHelper creates. It stays 0 until
     * the first callback setter needs it, is shared by all three callbacks, and is released in
     * disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Cache for getInstanceId; volatile so a value stored by one thread is visible to others.
     */
    private volatile Long mInstanceId;

    /**
     * Held weakly, so registering a listener does not keep it alive; once it is collected, events
     * find no listener.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;

    /**
     * Registration handle returned by nativeSetDoneLoadingCallback; 0 means nothing is registered,
     * which disposeDoneLoadingCallback checks before releasing.
     */
    private long mDoneLoadingCallbackHandle;

    /**
     * Held weakly for the same reason as the done-loading listener.
     */
    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;

    /**
     * Registration handle for the load-status callback; 0 when none is registered.
     */
    private long mLoadStatusChangedCallbackHandle;

    /**
     * Held weakly, like the other two listeners.
     */
    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;

    /**
     * Registration handle for the request-required callback; 0 when none is registered.
     */
    private long mRequestRequiredCallbackHandle;

    static {
        // Runs when the class is initialized, so the environment is set up before any constructor
        // or static method of this class executes.
        ArcGISEnvironment.initialize();
    }

    protected CoreUtilityNetwork() {
        // Leaves mHandle at 0; createCoreUtilityNetworkFromHandle assigns the handle afterwards.
    }

	/**
	 * A null geodatabase is passed to the native constructor as handle 0. The wrapper keeps the
	 * returned handle and destroys it on disposal.
	 */
	public CoreUtilityNetwork(CoreServiceGeodatabase geodatabase) {
        mHandle = nativeCreateWithServiceGeodatabase(
            geodatabase == null ? 0 : // NULL
            geodatabase.getHandle());
    }

	public CoreUtilityNetwork(String uri) {
        mHandle = nativeCreateWithURI(
            uri);
    }

	/**
	 * The map is optional in the same way: null becomes handle 0.
	 */
	public CoreUtilityNetwork(String uri, CoreMap map) {
        mHandle = nativeCreateWithURIAndMap(
            uri, 
            map == null ? 0 : // NULL
            map.getHandle());
    }

    /**
     * Wraps an existing native handle rather than creating a new object. A handle of 0 yields null
     * instead of an empty wrapper, and the returned wrapper destroys the handle when it is
     * disposed.
     */
    public static CoreUtilityNetwork createCoreUtilityNetworkFromHandle(long handle) {
        if (handle != 0) {
            CoreUtilityNetwork object = new CoreUtilityNetwork();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The native side returns UTF-8 bytes; a null array is passed through as a null string rather
     * than an empty one.
     */
    public String getURI() {
        byte[] bytes = nativeGetURI(getHandle());
        return bytes != null
            ? new String(bytes, StandardCharsets.UTF_8)
            : null;    }

    public CoreUtilityNetworkDefinition getDefinition() {
        return CoreUtilityNetworkDefinition.createCoreUtilityNetworkDefinitionFromHandle(nativeGetDefinition(getHandle()));    }

    public CoreArcGISFeatureTable getDirtyAreaTable() {
        return (CoreArcGISFeatureTable)CoreArcGISFeatureTable.createFromHandle(nativeGetDirtyAreaTable(getHandle()));    }

    public CoreGeodatabase getGeodatabase() {
        return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));    }

    /**
     * The first call asks the native side and stores the result, and later calls return the stored
     * value without a native call. For example, two calls in a row on one thread make a single
     * nativeGetInstanceId call.
     */
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = nativeGetInstanceId(getHandle());
        }
        return mInstanceId;
    }

    public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(nativeGetLoadError(getHandle()));    }

    public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(nativeGetLoadStatus(getHandle()));    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        return bytes != null
            ? new String(bytes, StandardCharsets.UTF_8)
            : null;    }

    public CoreServiceGeodatabase getServiceGeodatabase() {
        return CoreServiceGeodatabase.createCoreServiceGeodatabaseFromHandle(nativeGetServiceGeodatabase(getHandle()));    }

    /**
     * Returns a task wrapper for the native add; the association crosses as its handle, or as 0
     * when null.
     */
    public CoreTask addAssociationAsync(CoreUtilityAssociation association) {
        return CoreTask.createCoreTaskFromHandle(nativeAddAssociationAsync(getHandle(), 
            association == null ? 0 : // NULL
            association.getHandle()));    }

    public CoreTask canAddAssociation(CoreUtilityAssociation association) {
        return CoreTask.createCoreTaskFromHandle(nativeCanAddAssociation(getHandle(), 
            association == null ? 0 : // NULL
            association.getHandle()));    }

    /**
     * associationType must be non-null because its int value is read with getValue. Either element
     * may be null and is then passed as 0.
     */
    public CoreTask canAddAssociationTypeAndElements(CoreUtilityAssociationType associationType, CoreUtilityElement fromElement, CoreUtilityElement toElement) {
        return CoreTask.createCoreTaskFromHandle(nativeCanAddAssociationTypeAndElements(getHandle(), 
            associationType.getValue(), 
            fromElement == null ? 0 : // NULL
            fromElement.getHandle(), 
            toElement == null ? 0 : // NULL
            toElement.getHandle()));    }

    public boolean canDeleteAssociations() {
        return nativeCanDeleteAssociations(getHandle());    }

    public void cancelLoad() {
        nativeCancelLoad(getHandle());    }

    /**
     * Each createElement variant converts its arguments to handles, using 0 for null, and wraps
     * the element handle that the native side returns.
     */
    public CoreUtilityElement createElementWithArcGISFeature(CoreArcGISFeature feature) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeature(getHandle(), 
            feature == null ? 0 : // NULL
            feature.getHandle()));    }

    public CoreUtilityElement createElementWithArcGISFeatureAndTerminal(CoreArcGISFeature feature, CoreUtilityTerminal terminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithArcGISFeatureAndTerminal(getHandle(), 
            feature == null ? 0 : // NULL
            feature.getHandle(), 
            terminal == null ? 0 : // NULL
            terminal.getHandle()));    }

    public CoreUtilityElement createElementWithAssetType(CoreUtilityAssetType assetType, CoreGUID globalID) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetType(getHandle(), 
            assetType == null ? 0 : // NULL
            assetType.getHandle(), 
            globalID == null ? 0 : // NULL
            globalID.getHandle()));    }

    public CoreUtilityElement createElementWithAssetTypeAndTerminal(CoreUtilityAssetType assetType, CoreGUID globalID, CoreUtilityTerminal terminal) {
        return CoreUtilityElement.createCoreUtilityElementFromHandle(nativeCreateElementWithAssetTypeAndTerminal(getHandle(), 
            assetType == null ? 0 : // NULL
            assetType.getHandle(), 
            globalID == null ? 0 : // NULL
            globalID.getHandle(), 
            terminal == null ? 0 : // NULL
            terminal.getHandle()));    }

    public CoreTask deleteAssociationAsync(CoreUtilityAssociation association) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAssociationAsync(getHandle(), 
            association == null ? 0 : // NULL
            association.getHandle()));    }

    public CoreTask deleteAssociationsAsync(CoreVector associations) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteAssociationsAsync(getHandle(), 
            associations == null ? 0 : // NULL
            associations.getHandle()));    }

    public CoreTask getAssociations(CoreUtilityElement element) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociations(getHandle(), 
            element == null ? 0 : // NULL
            element.getHandle()));    }

    /**
     * type must be non-null since getValue is called on it; a null element is sent as 0.
     */
    public CoreTask getAssociationsWithAssociationType(CoreUtilityElement element, CoreUtilityAssociationType type) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithAssociationType(getHandle(), 
            element == null ? 0 : // NULL
            element.getHandle(), 
            type.getValue()));    }

    public CoreTask getAssociationsWithEnvelope(CoreEnvelope extent) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelope(getHandle(), 
            extent == null ? 0 : // NULL
            extent.getHandle()));    }

    public CoreTask getAssociationsWithEnvelopeAndAssociationType(CoreEnvelope extent, CoreUtilityAssociationType type) {
        return CoreTask.createCoreTaskFromHandle(nativeGetAssociationsWithEnvelopeAndAssociationType(getHandle(), 
            extent == null ? 0 : // NULL
            extent.getHandle(), 
            type.getValue()));    }

    /**
     * The whole vector crosses as a single handle, or 0 when null.
     */
    public CoreTask getFeaturesForElements(CoreVector elements) {
        return CoreTask.createCoreTaskFromHandle(nativeGetFeaturesForElements(getHandle(), 
            elements == null ? 0 : // NULL
            elements.getHandle()));    }

    public CoreTask getStateAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeGetStateAsync(getHandle()));    }

    public void load() {
        nativeLoad(getHandle());    }

    /**
     * Wraps the error handle, then passes the wrapper to the listener if one is set and still
     * reachable. Otherwise the wrapper is disposed here, so no one is left holding an undisposed
     * error.
     */
    protected void onDoneLoading(long error) {
        // CoreUtilityNetwork.onDoneLoading
        CoreError errorN = CoreError.createCoreErrorFromHandle(error);

        // Both a listener that was never set and one that has been garbage collected lead to null
        // here.
        CoreDoneLoadingCallbackListener mlistener = mDoneLoadingCallbackListener != null
            ? mDoneLoadingCallbackListener.get()
            : null;

        if (mlistener != null) {
            mlistener.doneLoading(errorN);
        }
        else {
            if (errorN != null) {
                errorN.dispose();
            }
        }
    }

    /**
     * Translates the native int status into CoreLoadStatus before calling the listener. With no
     * listener the event is dropped, and nothing needs disposing because no wrapper was created.
     */
    protected void onLoadStatusChanged(int newStatus) {
        // CoreUtilityNetwork.onLoadStatusChanged
        CoreLoadStatusChangedCallbackListener mlistener = mLoadStatusChangedCallbackListener != null
            ? mLoadStatusChangedCallbackListener.get()
            : null;

        if (mlistener != null) {
            mlistener.loadStatusChanged(CoreLoadStatus.fromValue(newStatus));
        }
    }

    /**
     * Follows the same ownership rule as onDoneLoading: the request wrapper goes to the listener
     * when one is reachable, and is disposed here otherwise.
     */
    protected void onRequestRequired(long request) {
        // CoreUtilityNetwork.onRequestRequired
        CoreRequest requestN = CoreRequest.createFromHandle(request);

        CoreRequestRequiredCallbackListener mlistener = mRequestRequiredCallbackListener != null
            ? mRequestRequiredCallbackListener.get()
            : null;

        if (mlistener != null) {
            mlistener.requestRequired(requestN);
        }
        else {
            if (requestN != null) {
                requestN.dispose();
            }
        }
    }

    public CoreTask queryNamedTraceConfigurations(CoreUtilityNamedTraceConfigurationQueryParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryNamedTraceConfigurations(getHandle(), 
            parameters == null ? 0 : // NULL
            parameters.getHandle()));    }

    public void retryLoad() {
        nativeRetryLoad(getHandle());    }

    /**
     * Releases any earlier registration first, so this setter leaves at most one done-loading
     * callback registered, and passing null only removes the current one. The weak global
     * reference helper is created on the first registration of any of the three callbacks and
     * reused afterwards.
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

    /**
     * Same release-then-register pattern as setDoneLoadingCallback, sharing the same helper.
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

    /**
     * Same release-then-register pattern again; null clears the request-required callback.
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

    public CoreTask trace(CoreUtilityTraceParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeTrace(getHandle(), 
            parameters == null ? 0 : // NULL
            parameters.getHandle()));    }

    /**
     * Returns a job wrapper for validating topology within extent; a null extent is sent as 0.
     */
    public CoreUtilityNetworkValidationJob validateNetworkTopology(CoreEnvelope extent) {
        return CoreUtilityNetworkValidationJob.createCoreUtilityNetworkValidationJobFromHandle(nativeValidateNetworkTopology(getHandle(), 
            extent == null ? 0 : // NULL
            extent.getHandle()));    }

    /**
     * executionType must be non-null because its getValue result is passed as an int.
     */
    public CoreUtilityNetworkValidationJob validateNetworkTopologyWithExecutionType(CoreEnvelope extent, CoreGeoprocessingExecutionType executionType) {
        return CoreUtilityNetworkValidationJob.createCoreUtilityNetworkValidationJobFromHandle(nativeValidateNetworkTopologyWithExecutionType(getHandle(), 
            extent == null ? 0 : // NULL
            extent.getHandle(), 
            executionType.getValue()));    }

    /**
     * Releases the native resources of a wrapper that was never closed when it is collected. Any
     * exception is printed to standard error instead of propagating, and super.finalize runs in
     * every case.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityNetwork.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * close and dispose share disposeInner, so calling either one more than once, or both,
     * releases the handle only once.
     */
    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    /**
     * Callbacks are unregistered first, while mHandle is still valid, because each unregistration
     * passes mHandle to native code. The weak reference helper is freed next, and the native
     * object is destroyed last. mHandle is then set to 0, so later getHandle calls return 0.
     */
    private void disposeInner(){
        if (mDisposed.compareAndSet(false, true)) {
            disposeCallbacks();
            if (mWeakGlobalReferenceHelper != 0) {
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    /**
     * Each helper below does nothing when its registration handle is 0, so this works whether or
     * not any callback was set.
     */
    private void disposeCallbacks() {
        disposeDoneLoadingCallback();
        disposeLoadStatusChangedCallback();
        disposeRequestRequiredCallback();
    }

    /**
     * Clears both the registration handle and the weak listener. A later event then finds no
     * listener, and a second call does nothing.
     */
    private void disposeDoneLoadingCallback() {
        if (mDoneLoadingCallbackHandle != 0) {
            nativeDestroyUtilityNetworkDoneLoadingCallback(mHandle, mDoneLoadingCallbackHandle);
            mDoneLoadingCallbackHandle = 0;
            mDoneLoadingCallbackListener = null;
        }
    }
    private void disposeLoadStatusChangedCallback() {
        if (mLoadStatusChangedCallbackHandle != 0) {
            nativeDestroyUtilityNetworkLoadStatusChangedCallback(mHandle, mLoadStatusChangedCallbackHandle);
            mLoadStatusChangedCallbackHandle = 0;
            mLoadStatusChangedCallbackListener = null;
        }
    }
    private void disposeRequestRequiredCallback() {
        if (mRequestRequiredCallbackHandle != 0) {
            nativeDestroyUtilityNetworkRequestRequiredCallback(mHandle, mRequestRequiredCallbackHandle);
            mRequestRequiredCallbackHandle = 0;
            mRequestRequiredCallbackListener = null;
        }
    }

    /**
     * These natives take the wrapped handle as nativeHandle and other wrappers' handles as longs,
     * with 0 for a null argument. Enums cross as int values from getValue, and object results come
     * back as handles for the Java factories to wrap.
     */
    private static native long nativeAddAssociationAsync(long nativeHandle, long association);
    private static native long nativeCanAddAssociation(long nativeHandle, long association);
    private static native long nativeCanAddAssociationTypeAndElements(long nativeHandle, int associationType, long fromElement, long toElement);
    private static native boolean nativeCanDeleteAssociations(long nativeHandle);
    private static native void nativeCancelLoad(long nativeHandle);
    private static native long nativeCreateElementWithArcGISFeature(long nativeHandle, long feature);
    private static native long nativeCreateElementWithArcGISFeatureAndTerminal(long nativeHandle, long feature, long terminal);
    private static native long nativeCreateElementWithAssetType(long nativeHandle, long assetType, long globalID);
    private static native long nativeCreateElementWithAssetTypeAndTerminal(long nativeHandle, long assetType, long globalID, long terminal);
    private static native long nativeCreateWithServiceGeodatabase(long geodatabase);
    private static native long nativeCreateWithURI(String url);
    private static native long nativeCreateWithURIAndMap(String url, long map);
    private static native long nativeDeleteAssociationAsync(long nativeHandle, long association);
    private static native long nativeDeleteAssociationsAsync(long nativeHandle, long associations);
    protected static native void nativeDestroy(long handle);
    private static native void nativeDestroyUtilityNetworkDoneLoadingCallback(long nativeHandle, long nativeCallbackHandle);
    private static native void nativeDestroyUtilityNetworkLoadStatusChangedCallback(long nativeHandle, long nativeCallbackHandle);
    private static native void nativeDestroyUtilityNetworkRequestRequiredCallback(long nativeHandle, long nativeCallbackHandle);
    private static native long nativeGetAssociations(long nativeHandle, long element);
    private static native long nativeGetAssociationsWithAssociationType(long nativeHandle, long element, int type);
    private static native long nativeGetAssociationsWithEnvelope(long nativeHandle, long extent);
    private static native long nativeGetAssociationsWithEnvelopeAndAssociationType(long nativeHandle, long extent, int type);
    private static native long nativeGetDefinition(long nativeHandle);
    private static native long nativeGetDirtyAreaTable(long nativeHandle);
    private static native long nativeGetFeaturesForElements(long nativeHandle, long elements);
    private static native long nativeGetGeodatabase(long nativeHandle);
    private static native long nativeGetInstanceId(long nativeHandle);
    private static native long nativeGetLoadError(long nativeHandle);
    private static native int nativeGetLoadStatus(long nativeHandle);
    private static native byte[] nativeGetName(long nativeHandle);
    private static native long nativeGetServiceGeodatabase(long nativeHandle);
    private static native long nativeGetStateAsync(long nativeHandle);
    private static native byte[] nativeGetURI(long nativeHandle);
    private static native void nativeLoad(long nativeHandle);
    private static native long nativeQueryNamedTraceConfigurations(long nativeHandle, long parameters);
    private static native void nativeRetryLoad(long nativeHandle);
    private static native long nativeSetDoneLoadingCallback(long nativeHandle, long weakGlobalReference);
    private static native long nativeSetLoadStatusChangedCallback(long nativeHandle, long weakGlobalReference);
    private static native long nativeSetRequestRequiredCallback(long nativeHandle, long weakGlobalReference);
    private static native long nativeTrace(long nativeHandle, long parameters);
    private static native long nativeValidateNetworkTopology(long nativeHandle, long extent);
    private static native long nativeValidateNetworkTopologyWithExecutionType(long nativeHandle, long extent, int executionType);
}
