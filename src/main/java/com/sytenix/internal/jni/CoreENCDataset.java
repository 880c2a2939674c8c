package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps one native ENC dataset handle, which is freed at most once by close, dispose or the
 * finalizer. It registers no callbacks.
 */
public class CoreENCDataset implements Closeable {

    // Ensures the native resources are released only once
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Ensures the environment is initialized before any native method of this class runs.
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
     * Always creates a new native dataset, including when it is called from the factory below.
     */
    public CoreENCDataset() {
        mHandle = CoreENCDataset.nativeCreate();
    }

    public static CoreENCDataset createCoreENCDatasetFromHandle(long handle) {

        if (handle == 0) return null;

        // The public constructor allocates a native dataset here, and it is destroyed right away.
        // Wrapping an existing handle therefore costs one extra native create and destroy.
        CoreENCDataset result = new CoreENCDataset();

        if (result.mHandle != 0)
            nativeDestroy(result.mHandle);

        // From here on, this wrapper owns the given handle and destroys it on dispose.
        result.mHandle = handle;
        return result;
    }

    /**
     * @return the mHandle, the native handle to this object.
     */
    public long getHandle() {

        return mHandle;
    }

    public boolean getAuthorized() {
        return CoreENCDataset.nativeGetAuthorized(getHandle());
    }

    public String getDescription() {
        // The bytes are UTF-8. A null array maps to null.
        byte[] resultBytes = nativeGetDescription(getHandle());
        if (resultBytes != null)
            return new String(resultBytes, StandardCharsets.UTF_8);
        return null;
    }

    public CoreEnvelope getExtent() {
        return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetExtent(getHandle()));
    }

    public String getName() {
        byte[] resultBytes = nativeGetName(getHandle());
        if (resultBytes != null)
            return new String(resultBytes, StandardCharsets.UTF_8);
        return null;
    }

    public String getVolumeName() {
        byte[] resultBytes = nativeGetVolumeName(getHandle());
        if (resultBytes != null)
            return new String(resultBytes, StandardCharsets.UTF_8);
        return null;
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
            System.err.println("Error - exception thrown in finalizer of CoreENCDataset.\n" + e.getMessage());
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

        // Only the first caller gets past this, so the handle is never destroyed twice.
        if (mDisposed.compareAndSet(false, true)) {

            if (getHandle() != 0)
                nativeDestroy(getHandle());

            // Cleared so later getters pass 0 rather than a freed handle.
            mHandle = 0;
        }
    }
//endregion

    /*
     * Native C++ bridge functions to wrap ENC dataset methods.
     */

    //region NativeMethods

    private static native long nativeCreate();

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeGetAuthorized(long handle);

    private static native byte[] nativeGetDescription(long handle);

    private static native long nativeGetExtent(long handle);

    private static native byte[] nativeGetName(long handle);

    private static native byte[] nativeGetVolumeName(long handle);

    //endregion
}
