package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java peer that owns one native bookmark through mHandle. The handle is released once, by close,
 * dispose or the finalizer, whichever runs first. After that mHandle is 0.
 */
public class CoreBookmark implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs ArcGISEnvironment.initialize once when the class loads, before any native method of
        // this class can be called.
        ArcGISEnvironment.initialize();
    }

    public CoreBookmark() {
        mHandle = nativeCreate();
    }

    private static native long nativeCreate();

    public CoreBookmark(String name, CoreViewpoint coreViewpoint) {
        // A null viewpoint is passed to native code as handle 0.
        mHandle = nativeCreateWith(name, coreViewpoint != null ? coreViewpoint.getHandle() : 0);
    }

    private static native long nativeCreateWith(String name, long coreViewpointHandle);

    /**
     * Create a CoreBookmark object from an opaque handle.
     * If you have a raw handle to a CoreBookmark from somewhere else, you can wrap it in Java by
     * calling this static method. Returns null for a zero handle.
     */
    public static CoreBookmark createCoreBookmarkFromHandle(long _handle) {
        if (_handle == 0) {
            return null;
        }
        // This no-arg constructor calls nativeCreate, so it allocates a native bookmark. That
        // bookmark must be destroyed before _handle is adopted, or it would leak. From here on the
        // wrapper owns _handle and destroys it on dispose.
        CoreBookmark result = new CoreBookmark();
        if (result.mHandle != 0) {
            nativeDestroy(result.mHandle);
        }
        result.mHandle = _handle;
        return result;
    }

    public long getHandle() {
        return mHandle;
    }

    public String getName() {
        byte[] stringBytes = nativeGetName(getHandle());
        // A null array from native code gives a null name. Otherwise the bytes are decoded as
        // UTF-8.
        return stringBytes != null ? new String(stringBytes, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);

    public void setName(String name) {
        nativeSetName(getHandle(), name);
    }

    private static native void nativeSetName(long handle, String name);

    public CoreViewpoint getViewpoint() {
        return CoreViewpoint.createCoreViewpointFromHandle(nativeGetViewpoint(getHandle()));
    }

    private static native long nativeGetViewpoint(long handle);

    public void setViewpoint(CoreViewpoint coreViewpoint) {
        nativeSetViewpoint(getHandle(), coreViewpoint != null ? coreViewpoint.getHandle() : 0);
    }

    private static native void nativeSetViewpoint(long handle, long coreViewpointHandle);

    @Override
    public CoreBookmark clone() {
        // Returns a separate wrapper that owns the handle native code returns. If that handle is
        // 0, the result is null.
        long _ret = nativeClone(getHandle());
        return CoreBookmark.createCoreBookmarkFromHandle(_ret);
    }

    private static native long nativeClone(long handle);

    /**
     * On destruction of the Java peer (and potential garbage collection),
     * we need to free the underlying storage in the C CoreBookmark.
     * Here, we call 'nativeDestroy' to release the mHandle
     * and all its associated memory.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are logged and swallowed, so super.finalize still runs in the finally
            // block.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreBookmark.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    protected static native void nativeDestroy(long handle);

    /**
     * Closes this {@link CoreBookmark} and releases its resources.
     * <p>
     * This method is provided for compliance with {@link Closeable}.
     */
    @Override
    public void close() {
        this.dispose();
    }

    /**
     * Disposes this CoreBookmark and releases the associated resources.
     */
    public void dispose() {
        this.disposeInner();
    }

    /**
     * Shared by close, dispose and finalize. The atomic flag lets only the first caller destroy
     * the handle, even when the finalizer and close race.
     */
    private void disposeInner() {
        // Only dispose if we have not disposed before
        if (mDisposed.compareAndSet(false, true)) {
            // release the native handle
            if (this.getHandle() != 0) {
                CoreBookmark.nativeDestroy(this.getHandle());
            }
            // and reset handle to zero
            this.mHandle = 0;
        }
    }
}
