/*
 * Holds a native popup definition as a long handle and exposes its settings as getter and setter
 * pairs, each passed straight to a static native method. The public constructor allocates a new
 * native object through nativeCreate. createCorePopupDefinitionFromHandle, fromGeoElement and
 * fromPopupSource instead wrap a pointer produced on the native side. Collection properties travel
 * as CoreVector handles, and strings come back as UTF-8 bytes but go in as Java strings. dispose,
 * close and the finalizer all end in a one-shot disposeInner that destroys the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupDefinition implements Closeable, CoreInstanceId{

    /**
     * Native pointer used by every call; disposeInner resets it to 0.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * A zero pointer yields null; otherwise the new wrapper takes cptr as its handle, and
     * disposing the wrapper later passes cptr to nativeDestroy.
     */
    public static CorePopupDefinition createCorePopupDefinitionFromHandle(long cptr) {
        if (cptr != 0) {
            CorePopupDefinition centity = new CorePopupDefinition();
            if (centity.getHandle() != 0) {
                nativeDestroy(centity.getHandle());
            }
            centity.mHandle = cptr;
            return centity;
        }

        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Allocates a new native definition, which this wrapper destroys on dispose.
     */
    public CorePopupDefinition() {
    mHandle = nativeCreate();
    }

    public boolean getAllowDelete() {
        return nativeGetAllowDelete(getHandle());
        
    }

    public void setAllowDelete(boolean value) {
        nativeSetAllowDelete(getHandle(), value);
        
    }

    public boolean getAllowEdit() {
        return nativeGetAllowEdit(getHandle());
    }

    public void setAllowEdit(boolean value) {
        nativeSetAllowEdit(getHandle(), value);
        
    }

    public boolean getAllowEditGeometry() {
        return nativeGetAllowEditGeometry(getHandle());
    }

    public void setAllowEditGeometry(boolean value) {
        nativeSetAllowEditGeometry(getHandle(), value);
        
    }

    /**
     * A null byte array gives a null string, not an empty one.
     */
    public String getDescription() {
        byte[] nativeArray = nativeGetDescription(getHandle());
        if (nativeArray != null) {
            String javaString = new String(nativeArray, java.nio.charset.StandardCharsets.UTF_8);
            return javaString;
        }
        return null;
    }

    public void setDescription(String value) {
        // Unlike the getter, this passes the Java String itself; the native side does the
        // conversion.
        nativeSetDescription(getHandle(), value);
        
    }

    public CoreVector getElements() {
        // Each call wraps the returned pointer in a new CoreVector, so two calls give two
        // wrappers; a zero pointer yields null.
        return CoreVector.createCoreVectorFromHandle(nativeGetElements(getHandle()));
    }

    public void setElements(CoreVector value) {
        // A null vector is sent as handle 0 rather than rejected here. The fields, expressions and
        // media setters below follow the same rule.
        nativeSetElements(getHandle(), value != null ? value.getHandle() : 0);
        
    }

    public CoreVector getExpressions() {
        return CoreVector.createCoreVectorFromHandle(nativeGetExpressions(getHandle()));
    }

    public void setExpressions(CoreVector value) {
        nativeSetExpressions(getHandle(), value != null ? value.getHandle() : 0);
        
    }

    public CoreVector getFields() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFields(getHandle()));
    }

    public void setFields(CoreVector value) {
        nativeSetFields(getHandle(), value != null ? value.getHandle() : 0);
        
    }

    /**
     * Lazily cached like the attachment's id; a first-use race may call the native method twice,
     * and the last write wins.
     */
    private volatile Long mInstanceId;
    @Override
    public Long getInstanceId() {
        if (mInstanceId == null) {
            mInstanceId = new Long(nativeGetInstanceId(getHandle()));
        }
        return mInstanceId;
    }

    public CoreVector getMedia() {
        return CoreVector.createCoreVectorFromHandle(nativeGetMedia(getHandle()));
    }

    public void setMedia(CoreVector value) {
        nativeSetMedia(getHandle(), value != null ? value.getHandle() : 0);
        
    }

    public CorePopupRelatedFeaturesDefinition getRelatedFeaturesDefinition() {
        // A zero pointer from the native side yields null.
        return CorePopupRelatedFeaturesDefinition.createCorePopupRelatedFeaturesDefinitionFromHandle(nativeGetRelatedFeaturesDefinition(getHandle()));
    }

    public void setRelatedFeaturesDefinition(CorePopupRelatedFeaturesDefinition value) {
        // A null definition is sent as handle 0.
        nativeSetRelatedFeaturesDefinition(getHandle(), value != null ? value.getHandle() : 0);
        
    }

    public boolean getShowAttachments() {
        return nativeGetShowAttachments(getHandle());
    }

    public void setShowAttachments(boolean value) {
        nativeSetShowAttachments(getHandle(), value);
        
    }

    public boolean getShowEditSummary() {
        return nativeGetShowEditSummary(getHandle());
    }

    public void setShowEditSummary(boolean value) {
        nativeSetShowEditSummary(getHandle(), value);
        
    }

    public String getTitle() {
        // Decoded as UTF-8; a null array returns null.
        byte[] nativeArray = nativeGetTitle(getHandle());
        if (nativeArray != null) {
            String javaString = new String(nativeArray, java.nio.charset.StandardCharsets.UTF_8);
            return javaString;
        }
        return null;
    }

    public void setTitle(String value) {
        nativeSetTitle(getHandle(), value);
        
    }

    /**
     * A null element is sent as 0, and the result is null when the native call returns a zero
     * pointer.
     */
    public static CorePopupDefinition fromGeoElement(CoreElement element) {
        return createCorePopupDefinitionFromHandle(nativeFromGeoElement(element != null ? element.getHandle() : 0));
    }

    /**
     * Same mapping as fromGeoElement, but built from a popup source: null in means 0 is sent, and
     * a zero result means null.
     */
    public static CorePopupDefinition fromPopupSource(CoreElement popupSource) {
        return createCorePopupDefinitionFromHandle(nativeFromPopupSource(popupSource != null ? popupSource.getHandle() : 0));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CorePopupDefinition.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        // Dispose of the unmanaged memory
        disposeInner();
    }

    /**
     * Makes teardown one-shot across dispose, close and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Only the handle needs freeing here, since this class registers no callbacks.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    static {
        // Initializes the environment at class load, before any native method here runs.
        ArcGISEnvironment.initialize();
    }

    protected static native void nativeDestroy(long handle);

    // Properties
    private static native boolean nativeGetAllowDelete(long handle);

    private static native void nativeSetAllowDelete(long handle, boolean value);

    private static native boolean nativeGetAllowEdit(long handle);

    private static native void nativeSetAllowEdit(long handle, boolean value);

    private static native boolean nativeGetAllowEditGeometry(long handle);

    private static native void nativeSetAllowEditGeometry(long handle, boolean value);

    private static native byte[] nativeGetDescription(long handle);

    private static native void nativeSetDescription(long handle, String value);

    private static native long nativeGetElements(long handle);

    private static native void nativeSetElements(long handle, long value);

    private static native long nativeGetExpressions(long handle);

    private static native void nativeSetExpressions(long handle, long value);

    private static native long nativeGetFields(long handle);

    private static native void nativeSetFields(long handle, long value);

    private static native long nativeGetInstanceId(long handle);

    private static native long nativeGetMedia(long handle);

    private static native void nativeSetMedia(long handle, long value);

    private static native long nativeGetRelatedFeaturesDefinition(long handle);

    private static native void nativeSetRelatedFeaturesDefinition(long handle, long value);

    private static native boolean nativeGetShowAttachments(long handle);

    private static native void nativeSetShowAttachments(long handle, boolean value);

    private static native boolean nativeGetShowEditSummary(long handle);

    private static native void nativeSetShowEditSummary(long handle, boolean value);

    private static native byte[] nativeGetTitle(long handle);

    private static native void nativeSetTitle(long handle, String value);

    /**
     * Called only by the public constructor; returns the new native pointer.
     */
    private static native long nativeCreate();

    // Methods
    private static native long nativeFromGeoElement(long element);

    private static native long nativeFromPopupSource(long popupSource);

}
