package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DateOnly represents a date without a time component.
 */
public class CoreDateOnly implements Closeable {
    /**
     * Owns the native object at mHandle. A value of 0 means there is no object, or it has already
     * been disposed.
     */
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Default constructor.
     */
    protected CoreDateOnly() {
    }

    /**
     * Constructs a DateOnly with the given year, month and day.
     *
     * @param year Year.
     * @param month Month.
     * @param day Day.
     */
    public CoreDateOnly(int year, short month, short day) {
        mHandle = nativeCreateWithYearMonthDay(year, month, day);
    }

    /**
     * Creates a DateOnly from a string representation of date.
     *
     * @param dateString String representation of date.
     */
    public CoreDateOnly(String dateString) {
        mHandle = nativeCreateWithString(dateString);
    }

    /**
     * Creates a CoreDateOnly from a native handle.
     *
     * @param handle The native handle for the CoreDateOnly.
     * @return A new CoreDateOnly instance, or null if the native handle is 0.
     */
    public static CoreDateOnly createCoreDateOnlyFromHandle(long handle) {
        if (handle != 0) {
            CoreDateOnly coreDateOnly = new CoreDateOnly();
            // The protected constructor leaves mHandle at 0, so nothing is destroyed here. The
            // wrapper then owns the given handle.
            if (coreDateOnly.mHandle != 0) {
                nativeDestroy(coreDateOnly.mHandle);
            }
            coreDateOnly.mHandle = handle;
            return coreDateOnly;
        }
        return null;
    }

    /**
     * Returns the encapsulated native pointer handle.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Returns the DateTime representation of the DateOnly.
     */
    public CoreDateTime getDateTime() {
        long value = nativeGetDateTime(getHandle());
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Gets the day of the month represented by DateOnly.
     */
    public short getDay() {
        short value = nativeGetDay(getHandle());
        return value;
    }

    /**
     * Gets the month represented by DateOnly.
     */
    public short getMonth() {
        short value = nativeGetMonth(getHandle());
        return value;
    }

    /**
     * Gets the year component of DateOnly.
     */
    public int getYear() {
        int value = nativeGetYear(getHandle());
        return value;
    }

    /**
     * Indicates whether this instance represents the same date as the specified
     * DateOnly.
     */
    public boolean equals(CoreDateOnly other) {
        // A null other is sent as handle 0. This overloads Object.equals instead of overriding it,
        // so equals(Object) and the collections still compare by identity.
        boolean value = nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Returns a hash code for the current instance.
     */
    public long hash() {
        // Object.hashCode is not overridden, so hash-based collections do not use this value.
        long value = nativeHash(getHandle());
        return value;
    }

    /**
     * Returns the string representation of the DateOnly instance.
     */
    @Override
    public String toString() {
        // The native text arrives as UTF-8 bytes. A null array gives a null string, not an empty
        // one.
        byte[] byteArray = nativeToString(getHandle());
        if (byteArray == null) {
            return null;
        }
        return new String(byteArray, StandardCharsets.UTF_8);
    }
    @Override
    protected void finalize() throws Throwable {
        // Exceptions thrown during disposal are logged, not rethrown, and super.finalize always
        // runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDateOnly.\n" + e.getMessage());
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
     * Frees native resources.
     * <p>
     * Destroys the native object this wrapper is pointing to, freeing resources.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // compareAndSet lets only the first of close, dispose or finalize destroy the handle, even
        // across threads. Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so that getHandle returns 0 after disposal. Any native call made afterwards
            // receives 0.
            mHandle = 0;
        }
    }

    private static native long nativeCreateWithString(String dateString);

    private static native long nativeCreateWithYearMonthDay(int year, short month, short day);

    protected static native void nativeDestroy(long handle);

    private static native boolean nativeEquals(long nativeHandle, long other);

    private static native long nativeGetDateTime(long nativeHandle);

    private static native short nativeGetDay(long nativeHandle);

    private static native short nativeGetMonth(long nativeHandle);

    private static native int nativeGetYear(long nativeHandle);

    private static native long nativeHash(long nativeHandle);

    private static native byte[] nativeToString(long anchor);
}
