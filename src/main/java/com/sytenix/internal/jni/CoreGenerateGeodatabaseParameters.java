/*
 * Holds a native set of extent, layer, spatial reference, attachment and sync options, reached
 * through one long handle that this wrapper owns. Enum options cross the native boundary as int
 * codes through getValue and fromValue, and booleans cross directly. Object options cross as
 * handles, with null sent as 0 and results rewrapped by each type's handle factory. clone asks
 * native code for a copy and wraps it in a new owner, and disposal through close, dispose or the
 * finalizer frees the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGenerateGeodatabaseParameters implements Closeable, CoreInstanceId {

    /**
     * Set on the first disposal, so the native object is destroyed at most once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    /**
     * Caches the instance id after the first read; it is volatile, so other threads see the cached
     * value once it is written.
     */
    private volatile Long mInstanceId;

    static {
        // Runs on class initialization, ahead of any native call from this class.
        ArcGISEnvironment.initialize();
    }

    protected long mWeakGlobalReferenceHelper;
    /**
     * Native object address; 0 once disposed.
     */
    protected long mHandle;

    public static CoreGenerateGeodatabaseParameters createCoreGenerateGeodatabaseParametersFromHandle( long handle ) {
        if (handle == 0) return null;
        CoreGenerateGeodatabaseParameters coreGenerateGeodatabaseParameters = new CoreGenerateGeodatabaseParameters();
        // The constructor has just allocated a native object, and destroying it here means
        // adopting the given handle does not leak it.
        if (coreGenerateGeodatabaseParameters.mHandle != 0) {
            nativeDestroy(coreGenerateGeodatabaseParameters.mHandle);
        }
        coreGenerateGeodatabaseParameters.mHandle = handle;
        return coreGenerateGeodatabaseParameters;
    }

    public CoreGenerateGeodatabaseParameters() {
        this.mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreAttachmentSyncDirection getAttachmentSyncDirection() {
        return CoreAttachmentSyncDirection.fromValue(nativeGetAttachmentSyncDirection(getHandle()));
    }

    public void setAttachmentSyncDirection( CoreAttachmentSyncDirection value ) {
        // A null value throws NullPointerException at getValue before any native call, so enum
        // options cannot be set to null.
        nativeSetAttachmentSyncDirection(getHandle(), value.getValue() );
    }

    public CoreGeometry getExtent() {
        return CoreGeometry.createFromHandle(nativeGetExtent(getHandle()));
    }

    public void setExtent( CoreGeometry value ) {
        // Passing null sends handle 0 to native code.
        nativeSetExtent(getHandle(), value != null ? value.getHandle() : 0 );
    }

    public Long getInstanceId() {
        // Fetched from native code on the first call and then served from the cache, so once read,
        // later calls return the same id without a native call, even after dispose.
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreVector getLayerOptions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetLayerOptions(getHandle()));
    }

    public void setLayerOptions( CoreVector value ) {
        // Null is sent as 0, as in the other object-valued setters.
        nativeSetLayerOptions(getHandle(), value != null ? value.getHandle() : 0 );
    }

    public CoreSpatialReference getOutSpatialReference() {
        return CoreSpatialReference.createCoreSpatialReferenceFromHandle(nativeGetOutSpatialReference(getHandle()));
    }

    public void setOutSpatialReference( CoreSpatialReference value ) {
        nativeSetOutSpatialReference(getHandle(), value != null ? value.getHandle() : 0 );
    }

    public boolean getReturnAttachments() {
        // Boolean options need no conversion and cross the boundary as they are.
        return nativeGetReturnAttachments(getHandle());
    }

    public void setReturnAttachments( boolean value ) {
        nativeSetReturnAttachments(getHandle(), value);
    }

    public boolean getSyncAnnotations() {
        return nativeGetSyncAnnotations(getHandle());
    }

    public void setSyncAnnotations( boolean value ) {
        nativeSetSyncAnnotations(getHandle(), value);
    }

    public boolean getSyncAttributeRules() {
        return nativeGetSyncAttributeRules(getHandle());
    }

    public void setSyncAttributeRules( boolean value ) {
        nativeSetSyncAttributeRules(getHandle(), value);
    }

    public boolean getSyncContingentValues() {
        return nativeGetSyncContingentValues(getHandle());
    }

    public void setSyncContingentValues( boolean value ) {
        nativeSetSyncContingentValues(getHandle(), value);
    }

    public boolean getSyncDimensions() {
        return nativeGetSyncDimensions(getHandle());
    }

    public void setSyncDimensions( boolean value ) {
        nativeSetSyncDimensions(getHandle(), value);
    }

    public CoreSyncModel getSyncModel() {
        return CoreSyncModel.fromValue(nativeGetSyncModel(getHandle()));
    }

    public void setSyncModel( CoreSyncModel value ) {
        nativeSetSyncModel(getHandle(), value.getValue() );
    }

    public CoreUtilityNetworkSyncMode getUtilityNetworkSyncMode() {
        return CoreUtilityNetworkSyncMode.fromValue(nativeGetUtilityNetworkSyncMode(getHandle()));
    }

    public void setUtilityNetworkSyncMode( CoreUtilityNetworkSyncMode value ) {
        nativeSetUtilityNetworkSyncMode(getHandle(), value.getValue() );
    }

    public CoreGenerateGeodatabaseParameters clone() {
        // Native code makes the copy, and the result is a separate wrapper with its own handle, so
        // the clone and the original must each be disposed on their own.
        return CoreGenerateGeodatabaseParameters.createCoreGenerateGeodatabaseParametersFromHandle(nativeClone(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Any exception from the native destroy is printed rather than thrown, and
            // super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGenerateGeodatabaseParameters.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets exactly one of close, dispose and the finalizer through, so
        // nativeDestroy is not called twice for the same handle.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            // Zeroing the handle makes later native calls receive 0 instead of a freed address.
            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    protected static native void nativeDestroy(long mHandle);
    private static native long nativeClone(long handle);
    /**
     * Enum-valued properties travel as int codes.
     */
    private static native int nativeGetAttachmentSyncDirection(long handle);
    private static native void nativeSetAttachmentSyncDirection(long handle, int value);
    /**
     * Object-valued properties travel as long handles.
     */
    private static native long nativeGetExtent(long handle);
    private static native void nativeSetExtent(long handle, long value);
    /**
     * Read once and then cached by getInstanceId.
     */
    private static native long nativeGetInstanceId(long handle);
    private static native long nativeGetLayerOptions(long handle);
    private static native void nativeSetLayerOptions(long handle, long value);
    private static native long nativeGetOutSpatialReference(long handle);
    private static native void nativeSetOutSpatialReference(long handle, long value);
    private static native boolean nativeGetReturnAttachments(long handle);
    private static native void nativeSetReturnAttachments(long handle, boolean value);
    private static native boolean nativeGetSyncAnnotations(long handle);
    private static native void nativeSetSyncAnnotations(long handle, boolean value);
    private static native boolean nativeGetSyncAttributeRules(long handle);
    private static native void nativeSetSyncAttributeRules(long handle, boolean value);
    private static native boolean nativeGetSyncContingentValues(long handle);
    private static native void nativeSetSyncContingentValues(long handle, boolean value);
    private static native boolean nativeGetSyncDimensions(long handle);
    private static native void nativeSetSyncDimensions(long handle, boolean value);
    private static native int nativeGetSyncModel(long handle);
    private static native void nativeSetSyncModel(long handle, int value);
    private static native int nativeGetUtilityNetworkSyncMode(long handle);
    private static native void nativeSetUtilityNetworkSyncMode(long handle, int value);
}
