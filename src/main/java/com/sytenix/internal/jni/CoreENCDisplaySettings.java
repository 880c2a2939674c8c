package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native display settings handle, which is freed at most once. It is built only through
 * the factory.
 */
public class CoreENCDisplaySettings implements Closeable {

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

    protected CoreENCDisplaySettings() {  }

    public static CoreENCDisplaySettings createCoreENCDisplaySettingsFromHandle(long handle) {

        // A 0 handle means no settings object, so null is returned rather than an empty wrapper.
        if (handle == 0) return null;

        CoreENCDisplaySettings result = new CoreENCDisplaySettings();

        // The protected constructor leaves mHandle at 0, so nothing is destroyed here.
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

    public CoreENCMarinerSettings getMarinerSettings() {
        // Every call wraps the returned handle in a new object that destroys that handle on its
        // own dispose. A 0 handle gives null.
        return CoreENCMarinerSettings.createCoreENCMarinerSettingsFromHandle(nativeGetMarinerSettings(getHandle()));
    }

    public CoreENCTextGroupVisibilitySettings getTextGroupVisibilitySettings() {
        return CoreENCTextGroupVisibilitySettings.createCoreENCTextGroupVisibilitySettingsFromHandle(nativeGetTextGroupVisibilitySettings(getHandle()));
    }

    public CoreENCViewingGroupSettings getViewingGroupSettings() {
        return CoreENCViewingGroupSettings.createCoreENCViewingGroupSettingsFromHandle(nativeGetViewingGroupSettings(getHandle()));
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
            System.err.println("Error - exception thrown in finalizer of CoreENCDisplaySettings.\n" + e.getMessage());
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

        // Only the first of close, dispose or finalize destroys the handle.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());

            // Cleared so that sub-settings getters called after dispose pass 0.
            mHandle = 0;
        }
    }

//endregion

    /*
     * Native C++ bridge functions to wrap ENC display settings methods.
     */

    //region NativeMethods

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetMarinerSettings(long handle);

    private static native long nativeGetTextGroupVisibilitySettings(long handle);

    private static native long nativeGetViewingGroupSettings(long handle);

    //endregion
}
