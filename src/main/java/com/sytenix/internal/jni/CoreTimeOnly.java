/*
 * Wraps a native time-of-day value that can be built from a string or from hour, minute and second
 * shorts. Its accessors, equality, hash and string form all forward the handle to native code.
 * toString decodes UTF-8 bytes returned by native code. Native resources are released once,
 * through dispose, close or the finalizer, all of which end in disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTimeOnly implements Closeable {
    static {
        // Runs at class initialization, before any native method here is reached.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static native long nativeCreateWithString(String timeOnlyString);
    public CoreTimeOnly(String timeOnlyString) {
        // The string is handed to native code unchanged, with no check on the Java side.
        long nativeResult = nativeCreateWithString(timeOnlyString);
        mHandle = nativeResult;
    }

    private static native long nativeCreateWithHourMinutesSeconds(short hour, short minute, short seconds);
    public CoreTimeOnly(short hour, short minute, short seconds) {
        // The shorts are passed as given. Any range check happens in native code.
        long nativeResult = nativeCreateWithHourMinutesSeconds(hour, minute, seconds);
        mHandle = nativeResult;
    }


    protected static native void nativeDestroy(long handle);
    public static CoreTimeOnly createCoreTimeOnlyFromHandle(long handle) {
        CoreTimeOnly result = null;

        if ( handle != 0) {
            // A 0 handle yields null. Any other handle becomes owned by the returned object.
            result = new CoreTimeOnly();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTimeOnly() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native long nativeGetDateTime(long handle);
    public CoreDateTime getDateTime() {
        // The result wraps a new native handle through the CoreDateTime factory, so the caller
        // disposes it separately.
        CoreDateTime nativeResult = CoreDateTime.createCoreDateTimeFromHandle(nativeGetDateTime(getHandle()));
        return nativeResult;
    }

    private static native short nativeGetHours(long handle);
    public short getHours() {
        short nativeResult = nativeGetHours(getHandle());
        return nativeResult;
    }

    private static native short nativeGetMinutes(long handle);
    public short getMinutes() {
        short nativeResult = nativeGetMinutes(getHandle());
        return nativeResult;
    }

    private static native short nativeGetSeconds(long handle);
    public short getSeconds() {
        short nativeResult = nativeGetSeconds(getHandle());
        return nativeResult;
    }

    private static native boolean nativeEquals(long handle, long other);
    /**
     * An overload, not Object.equals, so collections ignore it. A null argument becomes handle 0.
     */
    public boolean equals(CoreTimeOnly coreTimeOnly) {
        boolean nativeResult = nativeEquals(getHandle(), (coreTimeOnly == null)? 0 : coreTimeOnly.getHandle());
        return nativeResult;
    }

    private static native long nativeHash(long handle);
    /**
     * Returns a long from native code. hashCode stays Object's identity hash.
     */
    public long hash() {
        long nativeResult = nativeHash(getHandle());
        return nativeResult;
    }

    private static native byte[] nativeToString(long handle);
    public String toString() {
        // Native code returns the text as a UTF-8 byte array. A null array makes toString return
        // null, not a string.
        byte[] nativeResult = nativeToString(getHandle());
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
            // Exceptions are caught so they cannot escape the finalizer, and super.finalize still
            // runs in the finally block.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeOnly.\n" + ex.getMessage());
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
        // compareAndSet makes repeated dispose calls harmless.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }


}
