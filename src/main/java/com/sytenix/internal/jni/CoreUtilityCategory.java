/*
 * Wraps a native utility category handle and exposes its name, decoded from UTF-8 bytes. Only the
 * factory creates instances, by adopting an existing handle. close, dispose and the finalizer all
 * go through disposeInner, which destroys the handle once and sets it to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityCategory implements Closeable {
    static {
        // Runs the environment initialization when the class loads, before any native method of
        // this class is used.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * compareAndSet on this flag lets only one of dispose, close or the finalizer destroy the
     * handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreUtilityCategory() {
    }

    public static CoreUtilityCategory createCoreUtilityCategoryFromHandle(long handle) {
        // A zero handle gives null, so callers get no wrapper when there is no category.
        if (handle == 0) {
            return null;
        }
        CoreUtilityCategory returnValue = new CoreUtilityCategory();
        if (returnValue.mHandle != 0) {
            nativeDestroy(returnValue.mHandle);
        }
        returnValue.mHandle = handle;
        return returnValue;
    }

    public long getHandle() {
        return mHandle;
    }

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityCategory.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    /**
     * Cleans up resources explicitly
     *
     * @see #close
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // After this, getName passes 0 to native code.
            mHandle = 0;
        }
    }

    public String getName() {
        // null bytes from native code give a null name instead of an empty string.
        byte[] temp = nativeGetName(getHandle());
        return temp != null ? new String(temp, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetName(long handle);
}
