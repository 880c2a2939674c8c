/*
 * Wraps a native timestamp that carries a time zone offset. It can be built from a string, from
 * date-only, time-only and offset parts, or from a CoreDateTime and an offset. Its getters wrap
 * each returned native handle in a new CoreDateOnly, CoreDateTime, CoreTimeOnly or
 * CoreTimeZoneOffset through that class's factory. equals, hash and toString forward the handle to
 * native code, and all release paths end in disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTimestampOffset implements Closeable {
    static {
        // Runs at class initialization, before any constructor or factory reaches native code.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static native long nativeCreateWithString(String dateTimeOffset);
    public CoreTimestampOffset(String dateTimeOffset) {
        // The string is passed to native code as is. Parsing and validation happen there.
        long nativeResult = nativeCreateWithString(dateTimeOffset);
        mHandle = nativeResult;
    }

    private static native long nativeCreateWithDateOnlyTimeOnlyAndOffset(long dateOnly, long timeOnly, long dateTimeOffset);
    public CoreTimestampOffset(CoreDateOnly dateOnly, CoreTimeOnly timeOnly, CoreTimeZoneOffset dateTimeOffset) {
        // Each null part becomes handle 0. The object stores only the new native handle and keeps
        // no reference to the argument wrappers, so their lifetimes are managed separately.
        long nativeResult = nativeCreateWithDateOnlyTimeOnlyAndOffset((dateOnly == null) ? 0 : dateOnly.getHandle(), (timeOnly == null) ? 0 : timeOnly.getHandle(), (dateTimeOffset == null) ? 0 : dateTimeOffset.getHandle());
        mHandle = nativeResult;
    }

    private static native long nativeCreateWithDateTimeAndOffset(long dateTime, long timeZoneOffset);
    public CoreTimestampOffset(CoreDateTime dateTime, CoreTimeZoneOffset timeZoneOffset) {
        // Same handling as the three-part constructor: a null argument is sent as 0, and the
        // arguments are not retained.
        long nativeResult = nativeCreateWithDateTimeAndOffset((dateTime == null) ? 0 : dateTime.getHandle(), (timeZoneOffset == null) ? 0 : timeZoneOffset.getHandle());
        mHandle = nativeResult;
    }


    protected static native void nativeDestroy(long handle);
    public static CoreTimestampOffset createCoreTimestampOffsetFromHandle(long handle) {
        CoreTimestampOffset result = null;

        if ( handle != 0) {
            // The protected constructor leaves mHandle at 0 until the adopted handle replaces it
            // below.
            result = new CoreTimestampOffset();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTimestampOffset() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native long nativeGetDateOnly(long handle);
    public CoreDateOnly getDateOnly() {
        // Each getter call returns a new wrapper that owns its handle. Calling it twice gives two
        // wrappers, and each needs its own dispose.
        CoreDateOnly nativeResult = CoreDateOnly.createCoreDateOnlyFromHandle(nativeGetDateOnly(getHandle()));
        return nativeResult;
    }

    private static native long nativeGetDateTime(long handle);
    public CoreDateTime getDateTime() {
        CoreDateTime nativeResult = CoreDateTime.createCoreDateTimeFromHandle(nativeGetDateTime(getHandle()));
        return nativeResult;
    }

    private static native long nativeGetTimeOnly(long handle);
    public CoreTimeOnly getTimeOnly() {
        CoreTimeOnly nativeResult = CoreTimeOnly.createCoreTimeOnlyFromHandle(nativeGetTimeOnly(getHandle()));
        // A 0 handle from native code makes createCoreTimeOnlyFromHandle return null.
        return nativeResult;
    }

    private static native long nativeGetTimeZoneOffset(long handle);
    public CoreTimeZoneOffset getTimeZoneOffset() {
        // A 0 handle from native code makes createCoreTimeZoneOffsetFromHandle return null.
        CoreTimeZoneOffset nativeResult = CoreTimeZoneOffset.createCoreTimeZoneOffsetFromHandle(nativeGetTimeZoneOffset(getHandle()));
        return nativeResult;
    }

    private static native boolean nativeEquals(long handle, long other);
    public boolean equals(CoreTimestampOffset coreTimestampOffset) {
        // An overload, not an override of Object.equals. A null argument is sent as handle 0.
        boolean nativeResult = nativeEquals(getHandle(), (coreTimestampOffset == null)? 0 : coreTimestampOffset.getHandle());
        return nativeResult;
    }

    private static native long nativeHash(long handle);
    public long hash() {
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
            // Exceptions are caught and logged so they cannot escape the finalizer.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimestampOffset.\n" + ex.getMessage());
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
        // The atomic flag guarantees nativeDestroy runs at most once, whichever of close, dispose
        // or the finalizer comes first.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }


}
