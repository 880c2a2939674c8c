package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native display categories handle, which is freed at most once. Instances come only from
 * the factory, because the constructor is protected.
 */
public class CoreENCDisplayCategories implements Closeable {

    // Ensures the native resources are released only once
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Handle to the JniHelper structure holding a weak global reference to this object.
     */
    protected long mWeakGlobalReferenceHelper;

    /**
     * This is the native handle to the underlying implementation. It may be zero.
     */
    protected long mHandle;

    /**
     * Leaves mHandle at 0 and allocates nothing native.
     */
    protected CoreENCDisplayCategories() {  }

    /**
     * Takes ownership of the handle, and a 0 handle yields null. The display flags are read and
     * written straight through this handle on every call.
     */
    public static CoreENCDisplayCategories createCoreENCDisplayCategoriesFromHandle(long handle) {

        if (handle == 0) return null;

        CoreENCDisplayCategories result = new CoreENCDisplayCategories();

        // mHandle is still 0 after the protected constructor, so this never destroys anything.
        if (result.mHandle != 0)
            nativeDestroy(result.mHandle);

        result.mHandle = handle;
        return result;
    }

    /**
     * @return the mHandle, the native handle to this object.
     */
    public long getHandle() {

        return mHandle;
    }

    public boolean getDisplayBase() {
        return CoreENCDisplayCategories.nativeGetDisplayBase(getHandle());
    }

    public void setDisplayBase(boolean value) {
        // The value goes straight to the native object. After dispose, the call is made with
        // handle 0.
        CoreENCDisplayCategories.nativeSetDisplayBase(getHandle(), value);
    }

    public boolean getOtherDisplay() {
        return CoreENCDisplayCategories.nativeGetOtherDisplay(getHandle());
    }

    public void setOtherDisplay(boolean value) {
        CoreENCDisplayCategories.nativeSetOtherDisplay(getHandle(), value);
    }

    public boolean getStandardDisplay() {
        return CoreENCDisplayCategories.nativeGetStandardDisplay(getHandle());
    }

    public void setStandardDisplay(boolean value) {
        CoreENCDisplayCategories.nativeSetStandardDisplay(getHandle(), value);
    }

    //region finalizers and dispose

    /**
     * Finalizer is called by Java garbage collection.
     * Signal to native layer that it may be freed.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreENCDisplayCategories.\n" + e.getMessage());
            e.printStackTrace(System.err);
        } finally {
            super.finalize();
        }
    }

    /**
     * Close the native layer.
     */
    @Override
    public void close() {

        dispose();
    }

    /**
     * Dispose the native layer.
     */
    public void dispose() {

        disposeInner();
    }

    /**
     * Dispose the handle
     */
    private void disposeInner() {

        // Guards against double destroy when dispose and the finalizer both run.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());

            mHandle = 0;
        }
    }
//endregion

    /*
     * Native C++ bridge functions to wrap ENC display categories methods.
     */

    //region NativeMethods

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetDisplayBase(long handle);

    private static native boolean nativeGetOtherDisplay(long handle);

    private static native boolean nativeGetStandardDisplay(long handle);

    private static native void nativeSetDisplayBase(long handle, boolean value);

    private static native void nativeSetOtherDisplay(long handle, boolean value);

    private static native void nativeSetStandardDisplay(long handle, boolean value);

    //endregion
}
