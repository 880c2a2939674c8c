/*
 * Wraps a native GUID value that is created fresh or from a string, then compared, hashed and
 * printed through static native calls on its handle. Each wrapper owns one handle and frees it
 * once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGUID implements Closeable {

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mWeakGlobalReferenceHelper;
    protected long mHandle;

    public CoreGUID() {
        this.mHandle = nativeCreate();
    }

    public CoreGUID(String value) {
        // The string goes to native code unchanged, with no check on this side.
        this.mHandle = nativeCreateFromString(value);
    }

    public static CoreGUID createCoreGUIDFromHandle(long handle) {
        if (handle == 0) return null;
        // The no-argument constructor allocates a native GUID, so that GUID is destroyed before
        // the given handle is adopted.
        CoreGUID coreGUID = new CoreGUID();
        if (coreGUID.mHandle != 0) {
            nativeDestroy(coreGUID.mHandle);
        }
        coreGUID.mHandle = handle;
        return coreGUID;
    }

    public long getHandle() {
        return mHandle;
    }

    public boolean equals(CoreGUID other) {
        // The comparison happens in native code, and a null argument is sent as handle 0.
        return nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
    }

    /**
     * Returns the native 64-bit hash as a long, separate from hashCode.
     */
    public long hash() {
        return nativeHash(getHandle());
    }

    public String toString() {
        byte[] jni = nativeToString(getHandle());
        // Overrides Object.toString, and a null byte array from native code yields null.
        if (jni == null) return null;
        return new String(jni, StandardCharsets.UTF_8);
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGUID.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller wins the flag, so the native GUID is destroyed once even if the
        // finalizer runs after close.
        if (this.mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0) {
                nativeDestroy(this.getHandle());
            }

            mHandle = 0;
        }
    }

    private static native long nativeCreate();
    private static native long nativeCreateFromString(String value);
    protected static native void nativeDestroy(long mHandle);

    private static native boolean nativeEquals(long handle, long other);
    private static native long nativeHash(long handle);
    private static native byte[] nativeToString(long handle);
}
