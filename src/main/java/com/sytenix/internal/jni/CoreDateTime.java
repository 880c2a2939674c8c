package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * DateTime represents an instant in time, typically expressed as a date and
 * time of day.
 */
public class CoreDateTime implements Closeable {
    /**
     * Owns the native date-time at mHandle. A value of 0 means there is no object, or it has
     * already been disposed.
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
    public CoreDateTime() {
        // Unlike CoreDateOnly, the no-arg constructor allocates a native object.
        mHandle = nativeCreate();
    }

    /**
     * Creates a CoreDateTime from a native handle.
     *
     * @param handle The native handle for the CoreDateTime.
     * @return A new CoreDateTime instance, or null if the native handle is 0.
     */
    public static CoreDateTime createCoreDateTimeFromHandle(long handle) {
        if (handle != 0) {
            CoreDateTime coreDateTime = new CoreDateTime();
            // The public constructor has just allocated a native date-time, so it must be
            // destroyed here or it leaks. After that, the wrapper owns the given handle.
            if (coreDateTime.mHandle != 0) {
                nativeDestroy(coreDateTime.mHandle);
            }
            coreDateTime.mHandle = handle;
            return coreDateTime;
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
     * Adds a number of ticks to the current DateTime.
     *
     * @param ticks Number of ticks to add or subtract.
     * @return True if successful.
     */
    public boolean add(long ticks) {
        // Changes this instance in place. A false result is the only failure signal, since no
        // exception is thrown here.
        boolean value = nativeAdd(getHandle(), ticks);
        return value;
    }

    /**
     * Indicates whether this instance represents the same DateTime as the
     * specified DateTime.
     *
     * @param other The object to compare with this instance.
     * @return True if the specified DateTime represents the same date as the
     * current instance; otherwise false.
     */
    public boolean equals(CoreDateTime other) {
        // A null other is sent as handle 0. This is an overload of Object.equals, not an override.
        boolean value = nativeEquals(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Creates a DateTime from a Windows FILETIME structure.
     *
     * @param fileTime Windows FILETIME to convert to DateTime.
     */
    public static CoreDateTime fromFileTime(long fileTime) {
        long value = nativeFromFileTime(fileTime);
        // Each static factory returns null when the native side returns 0. Otherwise the caller
        // owns the new wrapper and should dispose it.
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Creates a DateTime from an OLE automation date.
     *
     * @param oleTime OLE Automation date to convert to DateTime.
     */
    public static CoreDateTime fromOLE(double oleTime) {
        long value = nativeFromOLE(oleTime);
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Creates a DateTime from a string representation of a date and time value.
     *
     * @param dateTime String representation of date-time.
     */
    public static CoreDateTime fromString(String dateTime) {
        long value = nativeFromString(dateTime);
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Creates a DateTime from a milliseconds value, starting with January 1, 1970 UTC.
     *
     * @param time Milliseconds time to convert to DateTime.
     */
    public static CoreDateTime fromUnixMilliseconds(long time) {
        // The input counts milliseconds from the epoch in UTC. For example, 86,400,000 is one day
        // after it.
        long value = nativeFromUnixMilliseconds(time);
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Returns whether this DateTime is greater than the other DateTime.
     *
     * @param other The object to compare with this instance.
     * @return True if the current DateTime is greater than the specified
     * DateTime; otherwise false.
     */
    public boolean greaterThan(CoreDateTime other) {
        // A null other is sent as handle 0. Each of the four comparisons makes its own native
        // call, so none is derived from another.
        boolean value = nativeGreaterThan(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Compares this instance with a specified DateTime and indicates whether
     * this DateTime is greater than or equal to the specified DateTime.
     *
     * @param other The object to compare with this instance.
     * @return True if the current DateTime is equivalent to or greater than the
     * specified DateTime; otherwise false.
     */
    public boolean greaterThanOrEqual(CoreDateTime other) {
        boolean value = nativeGreaterThanOrEqual(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Returns whether this DateTime is less than the given DateTime.
     *
     * @param other The object to compare with this instance.
     * @return True if the current DateTime is less than the specified DateTime;
     * otherwise false.
     */
    public boolean lessThan(CoreDateTime other) {
        boolean value = nativeLessThan(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Compares this instance with a specified DateTime and indicates whether
     * this DateTime is less than or equal to the specified DateTime.
     *
     * @param other The object to compare with this instance.
     * @return True if the current DateTime is less than or equal to the
     * specified DateTime; otherwise false.
     */
    public boolean lessThanOrEqual(CoreDateTime other) {
        boolean value = nativeLessThanOrEqual(getHandle(), other != null ? other.getHandle() : 0);
        return value;
    }

    /**
     * Creates a DateTime with the maximum value.
     */
    public static CoreDateTime max() {
        long value = nativeMax();
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Creates a DateTime with the minimum value.
     */
    public static CoreDateTime min() {
        long value = nativeMin();
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Creates a DateTime from the current date and time of day.
     */
    public static CoreDateTime now() {
        long value = nativeNow();
        return CoreDateTime.createCoreDateTimeFromHandle(value);
    }

    /**
     * Subtracts a number of ticks from the current DateTime.
     *
     * @param ticks Number of ticks to subtract or add.
     * @return True if DateTime is successfully subtracted.
     */
    public boolean subtract(long ticks) {
        // Changes this instance in place, like add. A false result reports failure.
        boolean value = nativeSubtract(getHandle(), ticks);
        return value;
    }

    /**
     * Conversion to a Windows FILETIME structure.
     */
    public long toFileTime() {
        long value = nativeToFileTime(getHandle());
        return value;
    }

    /**
     * Conversion to an OLE automation date.
     */
    public double toOLE() {
        double value = nativeToOLE(getHandle());
        return value;
    }

    /**
     * Returns a string representation of current instance.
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

    /**
     * Conversion to milliseconds since January 1, 1970 UTC.
     */
    public long toUnixMilliseconds() {
        long value = nativeToUnixMilliseconds(getHandle());
        return value;
    }
    @Override
    protected void finalize() throws Throwable {
        // Exceptions thrown during disposal are logged, not rethrown, and super.finalize always
        // runs.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreDateTime.\n" + e.getMessage());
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
        // compareAndSet lets only the first of close, dispose or finalize destroy the handle.
        // Later calls do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so that getHandle returns 0 after disposal.
            mHandle = 0;
        }
    }

    private static native boolean nativeAdd(long nativeHandle, long ticks);

    private static native long nativeCreate();

    protected static native void nativeDestroy(long inputAttachmentGroupHandle);

    private static native boolean nativeEquals(long nativeHandle, long other);

    private static native long nativeFromFileTime(long fileTime);

    private static native long nativeFromOLE(double oleTime);

    private static native long nativeFromString(String dateTime);

    private static native long nativeFromUnixMilliseconds(long time);

    private static native boolean nativeGreaterThan(long nativeHandle, long other);

    private static native boolean nativeGreaterThanOrEqual(long nativeHandle, long other);

    private static native boolean nativeLessThan(long nativeHandle, long other);

    private static native boolean nativeLessThanOrEqual(long nativeHandle, long other);

    private static native long nativeMax();

    private static native long nativeMin();

    private static native long nativeNow();

    private static native boolean nativeSubtract(long nativeHandle, long ticks);

    private static native long nativeToFileTime(long anchor);

    private static native double nativeToOLE(long anchor);

    private static native byte[] nativeToString(long anchor);

    private static native long nativeToUnixMilliseconds(long anchor);
}
