package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A container for parameters to configure the behavior of a {@link GeometryEditor} when a {@link ReticleVertexTool}
 * is active. The tool uses the parameters to configure creation and selection of vertices, as well as constraining
 * their relative location within a geometry.
 * 
 */
public class CoreReticleInteractionConfiguration implements Closeable {

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Call the native create() method
     */
    private static native long nativeCreate();

    /**
     * Static instantiation method
     * 
     * @return CoreReticleInteractionConfiguration
     */
    public static CoreReticleInteractionConfiguration createCoreReticleInteractionConfigurationFromHandle(long ptr) {

        // A zero handle yields null rather than a wrapper around nothing.
        if (ptr == 0) {
            return null;
        }

        CoreReticleInteractionConfiguration newObject = new CoreReticleInteractionConfiguration();

        // Free the old handle
        if (newObject.mHandle != 0) {
            // The constructor already called nativeCreate, so this frees that fresh native object
            // before the wrapper adopts ptr.
            nativeDestroy(newObject.mHandle);
        }

        // The wrapper now owns ptr and destroys it on dispose, close or finalization.
        newObject.mHandle = ptr;
        return newObject;
    }

    public CoreReticleInteractionConfiguration() {
        // Every public construction allocates its own native object, released by dispose, close or
        // the finalizer.
        this.mHandle = nativeCreate();
    }

    // The WeakRefHelper
    protected long mWeakGlobalReferenceHelper;

    /**
     * Native handle; 0 means none was set or the object is already disposed.
     */
    protected long mHandle;

    /**
     * Get the handle to the core object.  Should only be used for passing to native methods.
     *
     * @return handle to core object
     */
    public long getHandle() {
        // Returns 0 after disposal, and every accessor below then passes that 0 to native code.
        return this.mHandle;
    }

    /**
     * Indicates whether selected elements can be deleted.
     */
    public boolean getAllowDeletingSelectedElement() {

        // Marshall the result
        boolean mResult = nativeGetAllowDeletingSelectedElement(getHandle());

        // Nothing is cached in Java; each getter reads the native object through the current
        // handle.
        return mResult;
    }

    private static native boolean nativeGetAllowDeletingSelectedElement(long instancePtr);

    /**
     * Set function of the property: allowDeletingSelectedElement
     */
    public void setAllowDeletingSelectedElement(boolean value) {

        // Writes straight to the native object; there is no Java-side copy to keep in sync.
        nativeSetAllowDeletingSelectedElement(getHandle(), value);
    }

    private static native void nativeSetAllowDeletingSelectedElement(long instancePtr, boolean value);

    /**
     * Indicates whether vertex selection can occur in the middle of geometry segments.
     */
    public boolean getAllowMidVertexSelection() {

        // Marshall the result
        boolean mResult = nativeGetAllowMidVertexSelection(getHandle());

        return mResult;
    }

    private static native boolean nativeGetAllowMidVertexSelection(long instancePtr);

    /**
     * Set function of the property: allowMidVertexSelection
     */
    public void setAllowMidVertexSelection(boolean value) {

        nativeSetAllowMidVertexSelection(getHandle(), value);
    }

    private static native void nativeSetAllowMidVertexSelection(long instancePtr, boolean value);

    /**
     * Indicates whether the selected elements can be moved.
     */
    public boolean getAllowMovingSelectedElement() {

        // Marshall the result
        boolean mResult = nativeGetAllowMovingSelectedElement(getHandle());

        return mResult;
    }

    private static native boolean nativeGetAllowMovingSelectedElement(long instancePtr);

    /**
     * Set function of the property: allowMovingSelectedElement
     */
    public void setAllowMovingSelectedElement(boolean value) {

        nativeSetAllowMovingSelectedElement(getHandle(), value);
    }

    private static native void nativeSetAllowMovingSelectedElement(long instancePtr, boolean value);

    /**
     * Indicates whether parts can be created in the geometry.
     */
    public boolean getAllowPartCreation() {

        // Marshall the result
        boolean mResult = nativeGetAllowPartCreation(getHandle());

        return mResult;
    }

    private static native boolean nativeGetAllowPartCreation(long instancePtr);

    /**
     * Set function of the property: allowPartCreation
     */
    public void setAllowPartCreation(boolean value) {

        nativeSetAllowPartCreation(getHandle(), value);
    }

    private static native void nativeSetAllowPartCreation(long instancePtr, boolean value);

    /**
     * Indicates whether new vertices can be added to the existing parts in the geometry.
     */
    public boolean getAllowVertexCreation() {

        // Marshall the result
        boolean mResult = nativeGetAllowVertexCreation(getHandle());

        return mResult;
    }

    private static native boolean nativeGetAllowVertexCreation(long instancePtr);

    /**
     * Set function of the property: allowVertexCreation
     */
    public void setAllowVertexCreation(boolean value) {

        nativeSetAllowVertexCreation(getHandle(), value);
    }

    private static native void nativeSetAllowVertexCreation(long instancePtr, boolean value);

    /**
     * Indicates whether vertex selection can occur when focusing on a vertex.
     */
    public boolean getAllowVertexSelection() {

        // Marshall the result
        boolean mResult = nativeGetAllowVertexSelection(getHandle());

        return mResult;
    }

    private static native boolean nativeGetAllowVertexSelection(long instancePtr);

    /**
     * Set function of the property: allowVertexSelection
     */
    public void setAllowVertexSelection(boolean value) {

        nativeSetAllowVertexSelection(getHandle(), value);
    }

    private static native void nativeSetAllowVertexSelection(long instancePtr, boolean value);

    protected static native void nativeDestroy(long nativeHandle);

    // Lifecycle methods

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     *  For internal use only
     */
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from teardown are logged to stderr; super.finalize runs either way.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreReticleInteractionConfiguration.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources.
     * This method is invoked automatically on objects managed by the
     * try-with-resources statement.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Manually free the resources associated with this object.
     */
    public void dispose() {

        disposeInner();
    }

    private void disposeInner() {

        // compareAndSet lets exactly one caller run teardown, even if dispose and the finalizer
        // race.
        if (mDisposed.compareAndSet(false, true)) {

            // Free the native resources and handle
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

}
