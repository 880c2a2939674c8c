package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Specifies some of the capabilities of a feature service, backed by a native handle.
 */
public class CoreFeatureServiceCapabilities implements Closeable {

    static {
        // Runs once when the class is first loaded, so the environment is set up before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Takes ownership of a native handle: the wrapper destroys it on dispose, close or
     * finalization. A handle of 0 yields null, not a wrapper.
     */
    public static CoreFeatureServiceCapabilities createCoreFeatureServiceCapabilitiesFromHandle(long handle) {
        if (handle != 0) {
            CoreFeatureServiceCapabilities item = new CoreFeatureServiceCapabilities();

            // The constructor assigns no handle, so this is 0 here. The check keeps a handle
            // already held from leaking when it is overwritten.
            if (item.mHandle != 0) {
                nativeDestroy(item.mHandle);
            }

            item.mHandle = handle;
            return item;
        }

        return null;
    }

    protected long mHandle;

    protected CoreFeatureServiceCapabilities() {
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Whether the feature service supports creating features
     * on the service.
     */
    public boolean getSupportsCreate() {
        return nativeGetSupportsCreate(getHandle());
    }

    private static native boolean nativeGetSupportsCreate(long handle);

    /**
     * True if the feature service supports deleting features
     * on the service.
     */
    public boolean getSupportsDelete() {
        return nativeGetSupportsDelete(getHandle());
    }

    private static native boolean nativeGetSupportsDelete(long handle);

    /**
     * True if the feature service supports editing features
     * on the service.
     */
    public boolean getSupportsEditing() {
        return nativeGetSupportsEditing(getHandle());
    }

    private static native boolean nativeGetSupportsEditing(long handle);

    /**
     * True if the feature service supports querying features
     * on the service.
     */
    public boolean getSupportsQuery() {
        return nativeGetSupportsQuery(getHandle());
    }

    private static native boolean nativeGetSupportsQuery(long handle);

    /**
     * Whether the feature service supports sync
     * on the service.
     */
    public boolean getSupportsSync() {
        return nativeGetSupportsSync(getHandle());
    }

    private static native boolean nativeGetSupportsSync(long handle);

    /**
     * Whether the feature service supports updating features
     * on the service.
     */
    public boolean getSupportsUpdate() {
        return nativeGetSupportsUpdate(getHandle());
    }

    private static native boolean nativeGetSupportsUpdate(long handle);

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from releasing the handle are printed and swallowed, so super.finalize()
        // still runs in finally.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureServiceCapabilities.\n" + e.getMessage());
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
        // compareAndSet lets only the first of dispose, close or the finalizer release the handle,
        // so it is never destroyed twice, even when calls race.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After disposal, getters pass a handle of 0 to native code.
            mHandle = 0;
        }
    }

    protected long mWeakGlobalReferenceHelper;

    protected static native void nativeDestroy(long handle);

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
}
