/*
 * Wraps a native time zone offset, built from a string or from hours and minutes. Hours travel as
 * a byte and minutes as a short, both in the constructor and in the getters. equals, hash and
 * toString forward the handle to native code, and toString decodes the returned UTF-8 bytes. Every
 * release path leads to disposeInner, which destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTimeZoneOffset implements Closeable {
    static {
        // Runs at class initialization, before any native method is used.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static native long nativeCreateWithString(String timezoneOffset);
    public CoreTimeZoneOffset(String timezoneOffset) {
        // The string goes to native code without checking on the Java side.
        long nativeResult = nativeCreateWithString(timezoneOffset);
        mHandle = nativeResult;
    }

    private static native long nativeCreateWithHourAndMinutes(byte hours, short minutes);
    public CoreTimeZoneOffset(byte hours, short minutes) {
        // hours is a Java byte, so only values from -128 to 127 can be passed. Narrower limits are
        // up to native code.
        long nativeResult = nativeCreateWithHourAndMinutes(hours, minutes);
        mHandle = nativeResult;
    }


    protected static native void nativeDestroy(long handle);
    public static CoreTimeZoneOffset createCoreTimeZoneOffsetFromHandle(long handle) {
        CoreTimeZoneOffset result = null;

        if ( handle != 0) {
            // A 0 handle yields null. Any other handle becomes owned by the returned object.
            result = new CoreTimeZoneOffset();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTimeZoneOffset() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native byte nativeGetHours(long handle);
    public byte getHours() {
        // Returned as a byte, matching the type the constructor takes.
        byte nativeResult = nativeGetHours(getHandle());
        return nativeResult;
    }

    private static native short nativeGetMinutes(long handle);
    public short getMinutes() {
        short nativeResult = nativeGetMinutes(getHandle());
        return nativeResult;
    }

    private static native boolean nativeEquals(long handle, long other);
    public boolean equals(CoreTimeZoneOffset coreTimeZoneOffset) {
        // An overload of equals, so Object.equals still compares identity. A null argument is sent
        // as handle 0.
        boolean nativeResult = nativeEquals(getHandle(), (coreTimeZoneOffset == null)? 0 : coreTimeZoneOffset.getHandle());
        return nativeResult;
    }

    private static native long nativeHash(long handle);
    public long hash() {
        // A long from native code, separate from Object.hashCode.
        long nativeResult = nativeHash(getHandle());
        return nativeResult;
    }

    private static native byte[] nativeToString(long handle);
    public String toString() {
        // A null byte array gives a null result. Otherwise the bytes are decoded as UTF-8.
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
            // Exceptions are logged instead of thrown, and super.finalize runs in the finally
            // block.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeZoneOffset.\n" + ex.getMessage());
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
        // Atomic, so concurrent dispose and finalize calls cannot both reach nativeDestroy.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }


}
