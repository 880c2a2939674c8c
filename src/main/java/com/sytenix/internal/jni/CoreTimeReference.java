/*
 * Wraps a native time reference that has no public constructor. Instances come only from
 * createCoreTimeReferenceFromHandle. Its two getters read whether daylight savings is respected
 * and the time zone text, which native code returns as UTF-8 bytes. Disposal destroys the handle
 * at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTimeReference implements Closeable {
    static {
        // Runs at class initialization, before the factory or any getter reaches native code.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);

    protected static native void nativeDestroy(long handle);
    public static CoreTimeReference createCoreTimeReferenceFromHandle(long handle) {
        CoreTimeReference result = null;

        if ( handle != 0) {
            // The protected constructor leaves mHandle at 0 until the adopted handle is stored
            // below.
            result = new CoreTimeReference();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTimeReference() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native boolean nativeGetRespectsDaylightSavings(long handle);
    public boolean getRespectsDaylightSavings() {
        boolean nativeResult = nativeGetRespectsDaylightSavings(getHandle());
        return nativeResult;
    }

    private static native byte[] nativeGetTimeZone(long handle);
    public String getTimeZone() {
        // A null byte array from native code gives a null time zone. Otherwise the bytes are
        // decoded as UTF-8.
        byte[] nativeResult = nativeGetTimeZone(getHandle());
        if (nativeResult != null)
        {
            String stringResult = new String(nativeResult, java.nio.charset.StandardCharsets.UTF_8);
            return stringResult;
        }
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeReference.\n" + ex.getMessage());
            ex.printStackTrace();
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
        // The first disposal wins. Later calls, including the finalizer, find the flag set and
        // skip nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }


}
