package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subtable of a SubtypeTable based on a subtype.
 * 
 */
public class CoreSubtypeSubtable implements Closeable, CoreFeatureFormSource, CoreInstanceId, CorePopupSource {

    /**
     * Zero means no native object, either because none was set or because dispose has run.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper; //used by subclasses
    /**
     * Ensures the native object is released at most once across close, dispose and finalize, from
     * any thread.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Volatile so a cached id written by one thread is seen by others. Two threads racing on the
     * first call may each fetch it, and the last write wins.
     */
    private volatile Long mInstanceId;

    static {
        // Runs before any native method of this class can be called, so the environment is
        // initialized first.
        ArcGISEnvironment.initialize();
    }

    /**
     * Internal Constructor for derived classes.
     */
    protected CoreSubtypeSubtable() {
    }

    /**
     * Create subtype subtable
     */
    public CoreSubtypeSubtable(CoreFeatureSubtype subtype) {
        // A null subtype is passed to native code as handle 0.
        mHandle = nativeCreate(subtype != null ? subtype.getHandle() : 0);
    }

    /**
    * Internal JNI helper function.
    */
    public static CoreSubtypeSubtable createCoreSubtypeSubtableFromHandle(long handle) {
        // A zero handle yields null, not an empty wrapper.
        if(handle == 0) {
            return null;
        }
        // Use the internal constructor to bypass the calling of the public native creation function.
        CoreSubtypeSubtable retVal = new CoreSubtypeSubtable();
        // The protected constructor sets no handle, so this branch only matters if that
        // constructor changes.
        if(retVal.mHandle != 0)
            nativeDestroy(retVal.mHandle);
        // The new wrapper owns the handle and releases it when disposed or finalized.
        retVal.mHandle = handle;
        return retVal;
    }
    
    /**
     * Property getter for mHandle
     * @return value of mHandle
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * A value indicating whether the subtable allows editing of the features.
     */
    public boolean getAllowsEditing() {
        return nativeGetAllowsEditing(getHandle());
    }

    /**
     * A value indicating whether the subtable allows editing of the features.
     */
    public void setAllowsEditing(boolean allowsEditing) {
        nativeSetAllowsEditing(getHandle(), allowsEditing);
    }

    /**
     * The feature form definition.
     */
    @Override
    public CoreFeatureFormDefinition getFeatureFormDefinition() {
        return CoreFeatureFormDefinition.createCoreFeatureFormDefinitionFromHandle(nativeGetFeatureFormDefinition(getHandle()));
    }

    /**
     * The feature templates tied to this subtable.
     */
    public CoreArray getFeatureTemplates() {
        return CoreArray.createFromHandle(nativeGetFeatureTemplates(getHandle()));
    }

    /**
     * The id of this object, fetched from native code once and then cached.
     */
    @Override
    public Long getInstanceId() {
        // Fetched once and then reused. An id cached before dispose is still returned afterwards,
        // but a first call after dispose passes handle 0.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    /**
     * Returns if this object is enabled for popups
     */
    @Override
    public boolean getIsPopupEnabled() {
        return nativeGetIsPopupEnabled(getHandle());
    }

    /**
     * When set to true, this object will be shown in popups.
     */
    @Override
    public void setIsPopupEnabled(boolean isPopupEnabled) {
        nativeSetIsPopupEnabled(getHandle(), isPopupEnabled);
    }

    /**
     * The name of the subtable.
     */
    public String getName() {
        // Native code returns UTF-8 bytes. A null array stays null rather than becoming an empty
        // string.
        byte[] data = nativeGetName(getHandle());
        String str = null;
        if(data != null) {
            str = new String(data, StandardCharsets.UTF_8);
        }
        return str;
    }

    /**
     * The name of the subtable.
     */
    public void setName(String name) {
        // The Java string is handed over as is; any encoding happens on the native side.
        nativeSetName(getHandle(), name);
    }

    /**
     * The popup to use for this subtable.
     */
    @Override
    public CorePopupDefinition getPopupDefinition() {
        return CorePopupDefinition.createCorePopupDefinitionFromHandle(nativeGetPopupDefinition(getHandle()));
    }

    /**
     * The popup to use for this subtable.
     */
    @Override
    public void setPopupDefinition(CorePopupDefinition popupDefinition) {
        nativeSetPopupDefinition(getHandle(), popupDefinition != null ? popupDefinition.getHandle() : 0);
    }

    /**
     * A field subtype if the subtable represents one.
     */
    public CoreFeatureSubtype getSubtype() {
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(getHandle()));
    }

    /**
     * Any additional JSON contained within the subtable's JSON representation that is in a
     * section that is not recognized.
     */
    public CoreDictionary getUnknownJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(getHandle()));
    }

    /**
     * Any additional JSON contained within the subtable's JSON representation that is in
     * properties within recognized sections but that are not supported.
     */
    public CoreDictionary getUnsupportedJSON() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(getHandle()));
    }

    /**
     * Task to add a new feature to the subtable.
     */
    public CoreTask addFeatureAsync(CoreArcGISFeature feature) {
        // The returned task wraps the native operation. A null feature is passed as handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeAddFeatureAsync(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    /**
     * Creates a new feature. The feature can be added to the subtable using addFeatureAsync.
     */
    public CoreArcGISFeature createFeature() {
        // The feature exists only in memory until addFeatureAsync is called with it.
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeature(getHandle()));
    }

    /**
     * Creates a new feature using a feature template. The feature can be added to the subtable using addFeatureAsync.
     */
    public CoreArcGISFeature createFeatureWithFeatureTemplate(CoreFeatureTemplate featureTemplate) {
        return CoreArcGISFeature.createCoreArcGISFeatureFromHandle(nativeCreateFeatureWithFeatureTemplate(getHandle(), featureTemplate != null ? featureTemplate.getHandle() : 0));
    }

    /**
     * Task to delete a feature from the subtable.
     */
    public CoreTask deleteFeatureAsync(CoreArcGISFeature feature) {
        return CoreTask.createCoreTaskFromHandle(nativeDeleteFeatureAsync(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    /**
     * Task to query the subtable and return a handle to the features
     */
    public CoreTask queryFeaturesAsync(CoreQueryParameters parameters) {
        return CoreTask.createCoreTaskFromHandle(nativeQueryFeaturesAsync(getHandle(), parameters != null ? parameters.getHandle() : 0));
    }

    /**
     * Task to update an existing feature in the subtable.
     */
    public CoreTask updateFeatureAsync(CoreArcGISFeature feature) {
        return CoreTask.createCoreTaskFromHandle(nativeUpdateFeatureAsync(getHandle(), feature != null ? feature.getHandle() : 0));
    }

    /** Release objects before this object is garbage collected.
     *
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions are logged and not rethrown, so finalization of the object continues.
        // super.finalize runs in every case.
        try {
            disposeInner();
        } catch(Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreSubtypeSubtable.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Release objects before this object is garbage collected.
     *
     */
    @Override
    public void close() {
        // Lets try-with-resources release the native object; this runs the same once-only path as
        // dispose.
        dispose();
    }

    /**
     * Release objects before this object is garbage collected.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller passes; later calls and the finalizer do nothing.
        if(mDisposed.compareAndSet(false, true)) {
            // A zero handle is skipped so nativeDestroy never receives 0.
            if(getHandle() != 0L) {
                nativeDestroy(getHandle());
            }
            // Cleared after release so later calls pass 0 rather than a freed handle.
            mHandle = 0L;
        }
    }

    private native static long nativeCreate(long subtype);

    protected native static void nativeDestroy(long handle);

    private native static long nativeGetFeatureFormDefinition(long handle);

    private native static long nativeGetFeatureTemplates(long handle);

    private native static long nativeGetInstanceId(long handle);

    private native static boolean nativeGetIsPopupEnabled(long handle);

    private native static void nativeSetIsPopupEnabled(long handle,boolean isPopupEnabled);

    private native static byte[] nativeGetName(long handle);

    private native static void nativeSetName(long handle,String name);

    private native static long nativeGetSubtype(long handle);

    private native static boolean nativeGetAllowsEditing(long handle);

    private native static void nativeSetAllowsEditing(long handle,boolean allowsEditing);

    private native static long nativeGetPopupDefinition(long handle);

    private native static void nativeSetPopupDefinition(long handle,long popupDefinition);

    private native static long nativeGetUnknownJSON(long handle);

    private native static long nativeGetUnsupportedJSON(long handle);

    private native static long nativeAddFeatureAsync(long handle,long feature);

    private native static long nativeCreateFeature(long handle);

    private native static long nativeCreateFeatureWithFeatureTemplate(long handle,long featureTemplate);

    private native static long nativeDeleteFeatureAsync(long handle,long feature);

    private native static long nativeQueryFeaturesAsync(long handle,long parameters);

    private native static long nativeUpdateFeatureAsync(long handle,long feature);

}
