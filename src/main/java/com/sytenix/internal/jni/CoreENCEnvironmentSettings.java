package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native environment settings handle, which is freed at most once. It is built only
 * through the factory.
 */
public class CoreENCEnvironmentSettings implements Closeable {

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
     * Leaves mHandle at 0, so the factory's destroy check never fires.
     */
    protected CoreENCEnvironmentSettings() {
    }

    /**
     * Takes ownership of the given handle and destroys it on dispose. Handle 0 yields null.
     */
    public static CoreENCEnvironmentSettings createCoreENCEnvironmentSettingsFromHandle(long handle) {

        if (handle == 0) return null;

        CoreENCEnvironmentSettings result = new CoreENCEnvironmentSettings();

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

    public String getSENCDataPath() {
        // The path comes back as UTF-8 bytes. A null array maps to null.
        byte[] resultBytes = nativeGetSENCDataPath(getHandle());
        if (resultBytes != null)
            return new String(resultBytes, StandardCharsets.UTF_8);
        return null;
    }

    public void setSENCDataPath(String value) {
        // The setter passes the Java String as is, while the getter decodes UTF-8 bytes.
        nativeSetSENCDataPath(getHandle(), value);
    }

    public CoreENCDisplaySettings getDisplaySettings() {
        // Each call creates a new wrapper that owns the returned handle. A 0 handle gives null.
        return CoreENCDisplaySettings.createCoreENCDisplaySettingsFromHandle(nativeGetDisplaySettings(getHandle()));
    }

    public String getResourcePath() {
        byte[] resultBytes = nativeGetResourcePath(getHandle());
        if (resultBytes != null)
            return new String(resultBytes, StandardCharsets.UTF_8);
        return null;
    }

    public void setResourcePath(String value) {
        nativeSetResourcePath(getHandle(), value);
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
            System.err.println("Error - exception thrown in finalizer of CoreENCEnvironmentSettings.\n" + e.getMessage());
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

        // compareAndSet makes disposal run once, even if the finalizer and dispose overlap.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());

            mHandle = 0;
        }
    }
//endregion

    /*
     * Native C++ bridge functions to wrap ENC environment settings methods.
     */

    //region NativeMethods

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetDisplaySettings(long handle);

    private static native byte[] nativeGetResourcePath(long handle);

    private static native byte[] nativeGetSENCDataPath(long handle);

    private static native void nativeSetResourcePath(long handle, String value);

    private static native void nativeSetSENCDataPath(long handle, String value);

    //endregion
}
