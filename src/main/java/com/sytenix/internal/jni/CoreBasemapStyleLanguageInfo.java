/*
 * Wraps a native language-info object held as a long handle. Instances come from the static
 * factory, which takes over a nonzero handle or returns null for zero. The getters read UTF-8
 * bytes from native code, and close, dispose and the finalizer all lead to disposeInner, which
 * releases the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreBasemapStyleLanguageInfo implements Closeable {

    static {
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    @SuppressWarnings({"unused", "PMD.UnnecessaryConstructor"})
    protected CoreBasemapStyleLanguageInfo() {
    }

    protected static native void nativeDestroy(long handle);

    private static native byte[] nativeGetDisplayName(long handle);

    private static native byte[] nativeGetLanguageCode(long handle);

    /**
     * The protected constructor leaves mHandle at 0, so the destroy branch is skipped and the
     * wrapper simply takes ownership of the given handle, which disposal later destroys.
     */
    public static CoreBasemapStyleLanguageInfo createCoreBasemapStyleLanguageInfoFromHandle(long handle) {
        if (handle != 0) {
            CoreBasemapStyleLanguageInfo handledObject = new CoreBasemapStyleLanguageInfo();
            if (handledObject.mHandle != 0) {
                CoreBasemapStyleLanguageInfo.nativeDestroy(handledObject.mHandle);
            }
            handledObject.mHandle = handle;
            return handledObject;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the display name of the associated language.
     */
    public String getDisplayName() {
        byte[] bytes = nativeGetDisplayName(getHandle());
        // A null byte array from native code is returned as null, not as an empty string.
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    /**
     * Returns the associated language code (e.g., "zh-cn", "ar").
     */
    public String getLanguageCode() {
        byte[] bytes = nativeGetLanguageCode(getHandle());
        return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is printed rather than rethrown, and super.finalize still runs in the
            // finally block.
            System.err.println("Error - exception thrown in finalizer of CoreBasemapStyleLanguageInfo.\n" + e.getMessage());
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

    @SuppressWarnings({"PMD.NullAssignment", "PMD.AvoidSynchronizedStatement"})
    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize destroy the native
        // object, so it is never freed twice; afterwards mHandle stays 0.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
}
