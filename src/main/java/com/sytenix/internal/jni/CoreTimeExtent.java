/*
 * Wraps a native time extent made from a start and an end CoreDateTime, or from one time instant.
 * Only the argument handles cross to native code, and the extent keeps no reference to the
 * argument wrappers. The getters wrap each returned native handle in a new CoreDateTime through
 * its factory. Disposal follows the same at-most-once path through disposeInner as the other
 * wrappers.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTimeExtent implements Closeable {
    static {
        // Runs at class initialization, ahead of any native call made by a constructor or the
        // factory.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static native long nativeCreateWithStartAndEndTime(long startTime, long endTime);
    public CoreTimeExtent(CoreDateTime startTime, CoreDateTime endTime) {
        // A null start or end is passed as handle 0. What native code does with 0 is decided
        // there.
        long nativeResult = nativeCreateWithStartAndEndTime((startTime == null) ? 0 : startTime.getHandle(), (endTime == null) ? 0 : endTime.getHandle());
        mHandle = nativeResult;
    }

    private static native long nativeCreateWithTimeInstant(long timeInstant);
    public CoreTimeExtent(CoreDateTime timeInstant) {
        long nativeResult = nativeCreateWithTimeInstant((timeInstant == null) ? 0 : timeInstant.getHandle());
        mHandle = nativeResult;
    }


    protected static native void nativeDestroy(long handle);
    public static CoreTimeExtent createCoreTimeExtentFromHandle(long handle) {
        CoreTimeExtent result = null;

        if ( handle != 0) {
            // A 0 handle returns null. Otherwise the new object takes ownership of the handle.
            result = new CoreTimeExtent();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTimeExtent() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native long nativeGetEndTime(long handle);
    public CoreDateTime getEndTime() {
        // Each call returns a separate wrapper that owns its own handle, so each one needs its own
        // dispose.
        CoreDateTime nativeResult = CoreDateTime.createCoreDateTimeFromHandle(nativeGetEndTime(getHandle()));
        return nativeResult;
    }

    private static native long nativeGetStartTime(long handle);
    public CoreDateTime getStartTime() {
        CoreDateTime nativeResult = CoreDateTime.createCoreDateTimeFromHandle(nativeGetStartTime(getHandle()));
        return nativeResult;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeExtent.\n" + ex.getMessage());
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
        // The atomic flag means a second dispose, or a later finalizer, does nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }


}
