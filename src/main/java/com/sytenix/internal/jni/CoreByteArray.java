package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer for a native byte array. The protected constructor allocates nothing, so instances
 * only come from createCoreByteArrayFromHandle.
 */
public class CoreByteArray implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    /**
     * Create a CoreByteArray object from an opaque handle.
     * If you have a raw handle to a CoreByteArray from somewhere else, you can wrap it in Java by
     * calling this static method. Returns null for a zero handle.
     */
    public static CoreByteArray createCoreByteArrayFromHandle(long _handle) {
        if (_handle == 0) {
            return null;
        }
        // The protected constructor leaves mHandle at 0, so the destroy branch below never runs
        // for this class.
        CoreByteArray result = new CoreByteArray();
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        result.mHandle = _handle;
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    protected CoreByteArray() {
    }

    public long getSize() {
        // After dispose the handle is 0, and that 0 is what gets passed to native code.
        return nativeGetSize(getHandle());
    }

    private static native long nativeGetSize(long handle);

    public byte[] getByteArray() {
        return nativeGetByteArray(getHandle());
    }

    private static native byte[] nativeGetByteArray(long handle);

    /**
     * On destruction of the Java peer (and potential garbage collection),
     * we need to free the underlying storage in the C CoreByteArray.
     * Here, we call 'nativeDestroy' to release the mHandle
     * and all its associated memory.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed, so super.finalize still runs.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreByteArray.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected static native void nativeDestroy(long handle);

    /**
     * Closes this {@link CoreByteArray} and releases its resources.
     * <p>
     * This method is provided for compliance with {@link Closeable}.
     */
    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Disposes this CoreByteArray and releases the associated resources.
     */
    public void dispose() {
        this.disposeInner();
    }

    /**
     * Only the first of close, dispose or finalize destroys the handle. Later calls find the flag
     * set and do nothing.
     */
    private void disposeInner() {
        // Only dispose if we have not disposed before
        if (mDisposed.compareAndSet(false, true)) {
            // release the native handle
            if (this.getHandle() != 0) {
                CoreByteArray.nativeDestroy(this.getHandle());
            }
            // and reset handle to zero
            this.mHandle = 0;
        }
    }
}
