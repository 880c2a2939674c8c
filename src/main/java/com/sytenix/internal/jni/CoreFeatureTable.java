/*
 * Wraps a native feature table held by a long handle, forwarding each getter, setter, edit, query
 * and load call to a static native method with that handle and wrapping any returned handle in its
 * matching Java class. createFromHandle reads the native object type first and hands off to the
 * factory for that type, so callers get the most specific wrapper. Three load-related callbacks
 * are registered with native code through one shared weak global reference helper, and native code
 * calls back into onDoneLoading, onLoadStatusChanged and onRequestRequired, which forward to
 * weakly held listeners. close, dispose and the finalizer all funnel into disposeInner, which
 * unregisters callbacks, frees the helper and destroys the native object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureTable implements Closeable, CoreInstanceId, CoreLoadable, CorePopupSource {
    /**
     * Native object address that every forwarding method passes as the first native argument; it
     * stays 0 on a wrapper built by the bare constructor and is reset to 0 after disposal.
     */
    protected long mHandle;
    /**
     * Native helper created from this object so native callbacks can reach it; it is created
     * lazily by the first callback registration, shared by all three callbacks and destroyed in
     * disposeInner.
     */
    protected long mWeakGlobalReferenceHelper;

    static {
        // Runs environment setup when the class is first initialized, before any of its native
        // methods can be invoked.
        ArcGISEnvironment.initialize();
    }

    /**
     * Protected so instances come from the static factories or subclasses; a wrapper built this
     * way has handle 0 until a factory assigns one.
     */
    protected CoreFeatureTable () {
    }

    /**
     * Returns null for handle 0. Otherwise the int from nativeGetObjectType is mapped by
     * CoreFeatureTableType.fromValue, which throws for codes it does not know; for example code 6
     * maps to WFSFEATURETABLE and returns what CoreWFSFeatureTable's factory builds, code 0 gives
     * a plain CoreFeatureTable, and code -1 maps to UNKNOWN, falls to the default branch and
     * throws.
     */
    public static CoreFeatureTable createFromHandle(long handle) {
        if (handle != 0L) {
            CoreFeatureTableType type = CoreFeatureTableType.fromValue(CoreFeatureTable.nativeGetObjectType(handle));
            switch (type) {
                case OGCFEATURECOLLECTIONTABLE:
                    return CoreOGCFeatureCollectionTable.createCoreOGCFeatureCollectionTableFromHandle(handle);
                case WFSFEATURETABLE:
                    return CoreWFSFeatureTable.createCoreWFSFeatureTableFromHandle(handle);
                case FEATURECOLLECTIONTABLE:
                    return CoreFeatureCollectionTable.createCoreFeatureCollectionTableFromHandle(handle);
                case FEATURETABLE:
                    return createCoreFeatureTableFromHandle(handle);
                case GEOPACKAGEFEATURETABLE:
                    return CoreGeoPackageFeatureTable.createCoreGeoPackageFeatureTableFromHandle(handle);
                case GEODATABASEFEATURETABLE:
                    return CoreGeodatabaseFeatureTable.createCoreGeodatabaseFeatureTableFromHandle(handle);
                case SERVICEFEATURETABLE:
                    return CoreServiceFeatureTable.createCoreServiceFeatureTableFromHandle(handle);
                case SHAPEFILEFEATURETABLE:
                    return CoreShapefileFeatureTable.createCoreShapefileFeatureTableFromHandle(handle);
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + type.toString());
            }
        } else {
            return null;
        }
    }

    /**
     * Builds a plain CoreFeatureTable around the handle with no type check, unlike
     * createFromHandle; the new wrapper takes the handle as its own and destroys it on dispose.
     * Handle 0 gives null.
     */
    public static CoreFeatureTable createCoreFeatureTableFromHandle(long handle) {
        if (handle != 0L) {
            CoreFeatureTable instance = new CoreFeatureTable();
            if (instance.mHandle != 0L) {
                CoreFeatureTable.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return this.mHandle;
    }

    public String getDisplayName() {
        // Native code returns the name as UTF-8 bytes; a null array yields null rather than an
        // empty string.
        byte[] bytes = CoreFeatureTable.nativeGetDisplayName(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    public void setDisplayName(String displayName) {
        // The Java string is passed to native code as is, not as the UTF-8 bytes the getter
        // receives.
        CoreFeatureTable.nativeSetDisplayName(this.getHandle(), displayName);
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(CoreFeatureTable.nativeGetExtent(this.getHandle()));
    }

    public CoreFeatureLayer getFeatureLayer() {
        return (CoreFeatureLayer)CoreFeatureLayer.createFromHandle(CoreFeatureTable.nativeGetFeatureLayer(this.getHandle()));
    }

    public CoreArray getFields() {
        return CoreArray.createFromHandle(CoreFeatureTable.nativeGetFields(this.getHandle()));
    }

    public CoreGeometryType getGeometryType() {
        return CoreGeometryType.fromValue(CoreFeatureTable.nativeGetGeometryType(this.getHandle()));
    }

    public boolean getHasGeometry() {
        return CoreFeatureTable.nativeGetHasGeometry(this.getHandle());
    }

    public boolean getHasM() {
        return CoreFeatureTable.nativeGetHasM(this.getHandle());
    }

    public boolean getHasZ() {
        return CoreFeatureTable.nativeGetHasZ(this.getHandle());
    }

    /**
     * Caches the native instance id after the first lookup; volatile so a value written by one
     * thread is seen by others.
     */
    private volatile Long mInstanceId;

    @Override
	public Long getInstanceId() {
        // Null means not yet fetched; once set, later calls return the cached Long without a
        // native call.
        if (this.mInstanceId == null) {
            this.mInstanceId = new Long(CoreFeatureTable.nativeGetInstanceId(this.getHandle()));
        }


        return this.mInstanceId;
    }

    public boolean getIsEditable() {
        return CoreFeatureTable.nativeGetIsEditable(this.getHandle());
    }

	@Override
	public boolean getIsPopupEnabled() {
		return CoreFeatureTable.nativeGetIsPopupEnabled(this.getHandle());
    }

    @Override
	public void setIsPopupEnabled(boolean isPopupEnabled) {
		CoreFeatureTable.nativeSetIsPopupEnabled(this.getHandle(), isPopupEnabled);
    }

    public CoreLayer getLayer() {
        return CoreLayer.createFromHandle(CoreFeatureTable.nativeGetLayer(this.getHandle()));
    }

    @Override
	public CoreError getLoadError() {
        return CoreError.createCoreErrorFromHandle(CoreFeatureTable.nativeGetLoadError(this.getHandle()));
    }

    @Override
	public CoreLoadStatus getLoadStatus() {
        return CoreLoadStatus.fromValue(CoreFeatureTable.nativeGetLoadStatus(this.getHandle()));
    }

    public long getNumberOfFeatures() {
        return CoreFeatureTable.nativeGetNumberOfFeatures(this.getHandle());
    }

    public CoreFeatureTableType getObjectType() {
        return CoreFeatureTableType.fromValue(CoreFeatureTable.nativeGetObjectType(this.getHandle()));
    }

    @Override
	public CorePopupDefinition getPopupDefinition() {
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(CoreFeatureTable.nativeGetPopupDefinition(this.getHandle()));
    }

	@Override
	public void setPopupDefinition(CorePopupDefinition popupDefinition) {
		// Null clears the definition by sending handle 0; every method here that takes a wrapper
		// argument maps null to 0 the same way.
		CoreFeatureTable.nativeSetPopupDefinition(this.getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0L);
    }

    public CoreSpatialReference getSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(CoreFeatureTable.nativeGetSpatialReference(this.getHandle()));
    }

    public String getTableName() {
        byte[] bytes = CoreFeatureTable.nativeGetTableName(this.getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * The native result is a task handle wrapped in CoreTask, as in the other add, delete, update
     * and query methods.
     */
    public CoreTask addFeature(CoreFeature feature) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeAddFeature(this.getHandle(), feature != null ? feature.getHandle() : 0L));
    }

    public CoreTask addFeatures(CoreVector features) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeAddFeatures(this.getHandle(), features != null ? features.getHandle() : 0L));
    }

    public boolean canAdd() {
        return CoreFeatureTable.nativeCanAdd(this.getHandle());
    }

    public boolean canDelete(CoreFeature feature) {
        return CoreFeatureTable.nativeCanDelete(this.getHandle(), feature != null ? feature.getHandle() : 0L);
    }

    public boolean canEditGeometry() {
        return CoreFeatureTable.nativeCanEditGeometry(this.getHandle());
    }

    public boolean canUpdate(CoreFeature feature) {
        return CoreFeatureTable.nativeCanUpdate(this.getHandle(), feature != null ? feature.getHandle() : 0L);
    }

    @Override
	public void cancelLoad() {
        CoreFeatureTable.nativeCancelLoad(this.getHandle());
    }

    public CoreFeature createFeature() {
        return CoreFeature.createFromHandle(CoreFeatureTable.nativeCreateFeature(this.getHandle()));
    }

    /**
     * Either argument may be null and is then sent as handle 0.
     */
    public CoreFeature createFeatureWithAttributes(CoreDictionary attributes, CoreGeometry geometry) {
        return CoreFeature.createFromHandle(CoreFeatureTable.nativeCreateFeatureWithAttributes(this.getHandle(), attributes != null ? attributes.getHandle() : 0L, geometry != null ? geometry.getHandle() : 0L));
    }

    public CoreTask deleteFeature(CoreFeature feature) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeDeleteFeature(this.getHandle(), feature != null ? feature.getHandle() : 0L));
    }

    public CoreTask deleteFeatures(CoreVector features) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeDeleteFeatures(this.getHandle(), features != null ? features.getHandle() : 0L));
    }

    public CoreField getField(String name) {
        return CoreField.createCoreFieldFromHandle(CoreFeatureTable.nativeGetField(this.getHandle(), name));
    }

	public CorePopupDefinition getPopupDefinitionWithFeature(CoreFeature feature) {
		return CorePopupDefinition.createCorePopupDefinitionFromHandle(CoreFeatureTable.nativeGetPopupDefinitionWithFeature(this.getHandle(), feature != null ? feature.getHandle() : 0L));
    }

    @Override
	public void load() {
        CoreFeatureTable.nativeLoad(this.getHandle());
    }

    /**
     * Held weakly so registering a listener does not keep it alive; once it is collected,
     * callbacks find null and drop the event.
     */
    private WeakReference<CoreDoneLoadingCallbackListener> mDoneLoadingCallbackListener;
    /**
     * Registration handle returned by nativeSetDoneLoadingCallback; 0 means nothing is registered,
     * which disposeDoneLoadingCallback checks before unregistering.
     */
    private long mDoneLoadingCallbackHandle;

    /**
     * Called from native code with an error handle. A live listener receives the wrapped error;
     * with no listener the wrapper is disposed here so its native object is freed, and a null
     * wrapper is skipped.
     */
    protected void onDoneLoading(long e) {
        CoreError e_converted = CoreError.createCoreErrorFromHandle(e);
        CoreDoneLoadingCallbackListener listener = null;
        if (this.mDoneLoadingCallbackListener != null) {
            listener = this.mDoneLoadingCallbackListener.get();
        }
        if (listener != null) {
            listener.doneLoading(e_converted);
        } else if (e_converted != null) {
            e_converted.dispose();
        }
    }

    private WeakReference<CoreLoadStatusChangedCallbackListener> mLoadStatusChangedCallbackListener;
    /**
     * Registration handle for the status callback; 0 means none is registered.
     */
    private long mLoadStatusChangedCallbackHandle;

    /**
     * The raw status int is converted through CoreLoadStatus.fromValue only when a listener is
     * live.
     */
    protected void onLoadStatusChanged(int status) {
        CoreLoadStatusChangedCallbackListener listener = null;
        if (this.mLoadStatusChangedCallbackListener != null) {
            listener = this.mLoadStatusChangedCallbackListener.get();
        }
        if (listener != null) {
            listener.loadStatusChanged(CoreLoadStatus.fromValue(status));
        }
    }

    private WeakReference<CoreRequestRequiredCallbackListener> mRequestRequiredCallbackListener;
    /**
     * Registration handle for the request callback; 0 means none is registered.
     */
    private long mRequestRequiredCallbackHandle;

    /**
     * Same hand-off as onDoneLoading: the request wrapper goes to a live listener, or is disposed
     * here when nobody is listening.
     */
    protected void onRequestRequired(long e) {
        CoreRequest e_converted = CoreRequest.createFromHandle(e);
        CoreRequestRequiredCallbackListener listener = null;
        if (this.mRequestRequiredCallbackListener != null) {
            listener = this.mRequestRequiredCallbackListener.get();
        }
        if (listener != null) {
            listener.requestRequired(e_converted);
        } else if (e_converted != null) {
            e_converted.dispose();
        }
    }

    public CoreTask queryExtent(CoreQueryParameters query) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeQueryExtent(this.getHandle(), query != null ? query.getHandle() : 0L));
    }

    public CoreTask queryFeatureCount(CoreQueryParameters query) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeQueryFeatureCount(this.getHandle(), query != null ? query.getHandle() : 0L));
    }

    public CoreTask queryFeatures(CoreQueryParameters query) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeQueryFeatures(this.getHandle(), query != null ? query.getHandle() : 0L));
    }

    public CoreTask queryStatistics(CoreStatisticsQueryParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeQueryStatistics(this.getHandle(), parameters != null ? parameters.getHandle() : 0L));
    }

    @Override
	public void retryLoad() {
        CoreFeatureTable.nativeRetryLoad(this.getHandle());
    }

    @Override
	public void setDoneLoadingCallback(CoreDoneLoadingCallbackListener callback) {
        // Removes any earlier registration first so at most one native callback of this kind
        // exists; passing null therefore only unregisters.
        this.disposeDoneLoadingCallback();
        if (callback != null) {
            this.mDoneLoadingCallbackListener = new WeakReference<CoreDoneLoadingCallbackListener>(callback);
            // The helper is created once and reused by all three callback kinds; disposeInner
            // destroys it.
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mDoneLoadingCallbackHandle = CoreFeatureTable.nativeSetDoneLoadingCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    @Override
	public void setLoadStatusChangedCallback(CoreLoadStatusChangedCallbackListener callback) {
        // Same sequence as setDoneLoadingCallback: unregister, store the weak listener, ensure the
        // helper exists, register natively.
        this.disposeLoadStatusChangedCallback();
        if (callback != null) {
            this.mLoadStatusChangedCallbackListener = new WeakReference<CoreLoadStatusChangedCallbackListener>(callback);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mLoadStatusChangedCallbackHandle = CoreFeatureTable.nativeSetLoadStatusChangedCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    @Override
	public void setRequestRequiredCallback(CoreRequestRequiredCallbackListener callback) {
        // Same sequence as the other two callback setters, for request-required events.
        this.disposeRequestRequiredCallback();
        if (callback != null) {
            this.mRequestRequiredCallbackListener = new WeakReference<CoreRequestRequiredCallbackListener>(callback);
            if (this.mWeakGlobalReferenceHelper == 0L) {
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            this.mRequestRequiredCallbackHandle = CoreFeatureTable.nativeSetRequestRequiredCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    public CoreTask updateFeature(CoreFeature feature) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeUpdateFeature(this.getHandle(), feature != null ? feature.getHandle() : 0L));
    }

    public CoreTask updateFeatures(CoreVector features) {
        return CoreTask.createCoreTaskFromHandle(CoreFeatureTable.nativeUpdateFeatures(this.getHandle(), features != null ? features.getHandle() : 0L));
    }

    @Override
    protected void finalize() throws Throwable {
        //Ensure that native resources are cleaned up, even if the object is not shutdown deterministically.
        try {
            // Runs teardown when the object is collected so native resources are freed even
            // without close; the disposed flag makes this do nothing if close already ran.
            this.disposeInner();
        } catch (Exception e) {
            // The error is printed and not rethrown, so super.finalize still runs.
            System.err.println("Error - exception thrown in finalizer of CoreFeatureTable.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources release the native object through the same path as dispose.
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    /**
     * Flipped once by compareAndSet so teardown runs at most once across close, dispose and
     * finalize, even when called from different threads.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // Callbacks are removed first because their native destroy calls pass mHandle, which
            // is zeroed a few lines below.
            this.disposeCallbacks();
            if (this.mWeakGlobalReferenceHelper != 0L) {
                JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
                this.mWeakGlobalReferenceHelper = 0L;
            }
            if (this.getHandle() != 0L) {
                CoreFeatureTable.nativeDestroy(this.getHandle());
            }
            // Zeroed even when already 0, so any later native call receives 0 rather than a freed
            // address.
            this.mHandle = 0L;
        }
    }

    private void disposeCallbacks() {
        // Each step does nothing when its callback was never registered.
        this.disposeDoneLoadingCallback();
        this.disposeLoadStatusChangedCallback();
        this.disposeRequestRequiredCallback();
    }

    private void disposeDoneLoadingCallback() {
        // Unregisters natively, then drops the weak listener so a late event finds no listener.
        if (this.mDoneLoadingCallbackHandle != 0L) {
            CoreFeatureTable.nativeDestroyFeatureTableDoneLoadingCallback(this.mHandle, this.mDoneLoadingCallbackHandle);
            this.mDoneLoadingCallbackHandle = 0L;
            this.mDoneLoadingCallbackListener = null;
        }
    }

    private void disposeLoadStatusChangedCallback() {
        if (this.mLoadStatusChangedCallbackHandle != 0L) {
            CoreFeatureTable.nativeDestroyFeatureTableLoadStatusChangedCallback(this.mHandle, this.mLoadStatusChangedCallbackHandle);
            this.mLoadStatusChangedCallbackHandle = 0L;
            this.mLoadStatusChangedCallbackListener = null;
        }
    }

    private void disposeRequestRequiredCallback() {
        if (this.mRequestRequiredCallbackHandle != 0L) {
            CoreFeatureTable.nativeDestroyFeatureTableRequestRequiredCallback(this.mHandle, this.mRequestRequiredCallbackHandle);
            this.mRequestRequiredCallbackHandle = 0L;
            this.mRequestRequiredCallbackListener = null;
        }
    }

    // static methods
    private static native long nativeAddFeature(long inst, long feature);

    private static native long nativeAddFeatures(long inst, long features);

    private static native boolean nativeCanAdd(long inst);

    private static native boolean nativeCanDelete(long inst, long feature);

    private static native boolean nativeCanEditGeometry(long inst);

    private static native boolean nativeCanUpdate(long inst, long feature);

    private static native void nativeCancelLoad(long inst);

    private static native long nativeCreateFeature(long inst);

    private static native long nativeCreateFeatureWithAttributes(long inst, long attributes, long geometry);

    private static native long nativeDeleteFeature(long inst, long feature);

    private static native long nativeDeleteFeatures(long inst, long features);

    /**
     * Protected so subclass wrappers can call it.
     */
    protected static native void nativeDestroy(long inst);

    private static native void nativeDestroyFeatureTableDoneLoadingCallback(long inst, long callback);

    private static native void nativeDestroyFeatureTableLoadStatusChangedCallback(long inst, long callback);

    private static native void nativeDestroyFeatureTableRequestRequiredCallback(long inst, long callback);

    private static native byte[] nativeGetDisplayName(long inst);

    private static native long nativeGetExtent(long inst);

    private static native long nativeGetFeatureLayer(long inst);

    private static native long nativeGetField(long inst, String fieldName);

    private static native long nativeGetFields(long inst);

    private static native int nativeGetGeometryType(long inst);

    private static native boolean nativeGetHasGeometry(long inst);

    private static native boolean nativeGetHasM(long inst);

    private static native boolean nativeGetHasZ(long inst);

    private static native long nativeGetInstanceId(long inst);

    private static native boolean nativeGetIsEditable(long inst);

	private static native boolean nativeGetIsPopupEnabled(long inst);

    private static native long nativeGetLayer(long inst);

    private static native long nativeGetLoadError(long inst);

    private static native int nativeGetLoadStatus(long inst);

    private static native long nativeGetNumberOfFeatures(long inst);

    /**
     * Returns the int code decoded by CoreFeatureTableType.fromValue, used both by getObjectType
     * and to pick the wrapper in createFromHandle.
     */
    private static native int nativeGetObjectType(long inst);

	private static native long nativeGetPopupDefinition(long inst);

	private static native long nativeGetPopupDefinitionWithFeature(long inst, long feature);

    private static native long nativeGetSpatialReference(long inst);

    private static native byte[] nativeGetTableName(long inst);

    private static native void nativeLoad(long inst);

	private static native long nativeQueryExtent(long inst, long query);

    private static native long nativeQueryFeatureCount(long inst, long query);

    private static native long nativeQueryFeatures(long inst, long query);

    private static native long nativeQueryStatistics(long inst, long parameters);

    private static native void nativeRetryLoad(long inst);

    private static native void nativeSetDisplayName(long inst, String displayName);

    private static native long nativeSetDoneLoadingCallback(long inst, long weakGlobalReferenceHelper);

	private static native void nativeSetIsPopupEnabled(long inst, boolean isPopupEnabled);

    private static native long nativeSetLoadStatusChangedCallback(long inst, long weakGlobalReferenceHelper);

	private static native void nativeSetPopupDefinition(long inst, long popupDefinition);

    private static native long nativeSetRequestRequiredCallback(long inst, long weakGlobalReferenceHelper);

    private static native long nativeUpdateFeature(long inst, long feature);

    private static native long nativeUpdateFeatures(long inst, long features);

}
