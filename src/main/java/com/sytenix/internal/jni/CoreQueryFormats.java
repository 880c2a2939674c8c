package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The formats available for a feature query.
 */

public class CoreQueryFormats implements Closeable {
    /**
     * Native handle owned by this wrapper. It is 0 when disposed or when no handle was adopted.
     */
    protected long mHandle;
    /**
     * A weak global reference helper for callbacks.
     */
    protected long mWeakGlobalReferenceHelper;
    /**
     * Ensures the native object is destroyed at most once, even when close and the finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Ensure that supporting dynamic libraries are loaded.
     */
    static {
        // Loads the native libraries before any native method of this class runs.
        ArcGISEnvironment.initialize();
    }


    /**
     * Constructor for the base class which does not set a handle for this
     * object.
     */
    protected CoreQueryFormats() {
    }

    /**
     * Create a CoreQueryFormats object from a handle. It is the responsibility
     * of the caller to get the handle correct.
     *
     * @param handle The handle of the object for which to create a
     *               CoreQueryFormats wrapper.
     * @return A CoreQueryFormats object that wraps the handle, or null if the
     *         handle is 0.
     */
    public static CoreQueryFormats createCoreQueryFormatsFromHandle(long handle) {
        if (handle != 0) {
            CoreQueryFormats ret = new CoreQueryFormats();
            // Frees any handle the bare constructor may have set before the given handle is
            // adopted.
            if (ret.mHandle != 0) CoreQueryFormats.nativeDestroy(ret.mHandle);
            ret.mHandle = handle;
            return ret;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Whether the AMF format is supported.
     */
    public boolean getSupportsAMF() {

        // Each getter queries native code on every call; nothing is cached on the Java side.
        return CoreQueryFormats.nativeGetSupportsAMF(this.getHandle());
    }

    /**
     * Whether the JSON format is supported.
     */
    public boolean getSupportsJSON() {

        return CoreQueryFormats.nativeGetSupportsJSON(this.getHandle());
    }

    /**
     * Whether the PBF format is supported.
     */
    public boolean getSupportsPBF() {

        return CoreQueryFormats.nativeGetSupportsPBF(this.getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // disposeInner does nothing after an earlier dispose, so finalizing after close
            // destroys nothing twice.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreQueryFormats.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            // A 0 handle is never passed to nativeDestroy.
            if (this.getHandle() != 0) CoreQueryFormats.nativeDestroy(this.getHandle());
            // After this, getters pass 0 to native code instead of a freed handle.
            mHandle = 0;
        }
    }


    // Native method declarations

    protected static native void nativeDestroy(long handle);

    /**
     * Whether the AMF format is supported.
     */
    private static native boolean nativeGetSupportsAMF(long handle);

    /**
     * Whether the JSON format is supported.
     */
    private static native boolean nativeGetSupportsJSON(long handle);

    /**
     * Whether the PBF format is supported.
     */
    private static native boolean nativeGetSupportsPBF(long handle);
}
