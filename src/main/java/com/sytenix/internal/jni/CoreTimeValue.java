/*
 * Wraps a native time value, a duration paired with a CoreTimeUnit. The unit crosses the native
 * boundary as its integer code, and getUnit turns the code back with CoreTimeUnit.fromValue.
 * Disposal through close, dispose or the finalizer destroys the handle once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;

public class CoreTimeValue implements Closeable {
    static {
        // Runs at class initialization, before any native method is reached.
        ArcGISEnvironment.initialize();
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final java.util.concurrent.atomic.AtomicBoolean mDisposed =
            new java.util.concurrent.atomic.AtomicBoolean(false);
    private static native long nativeCreateWithDurationUnit(double duration, int unit);
    public CoreTimeValue(double duration, CoreTimeUnit unit) {
        // unit.getValue() throws NullPointerException for a null unit before native code is
        // called. DAYS is sent as 1.
        long nativeResult = nativeCreateWithDurationUnit(duration, unit.getValue());
        mHandle = nativeResult;
    }


    protected static native void nativeDestroy(long handle);
    public static CoreTimeValue createCoreTimeValueFromHandle(long handle) {
        CoreTimeValue result = null;

        if ( handle != 0) {
            // A 0 handle gives null. Otherwise the returned object owns the handle and destroys it
            // on disposal.
            result = new CoreTimeValue();

            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }

            result.mHandle = handle;
        }

        return result;
    }

    protected CoreTimeValue() {
    }

    public long getHandle() {
        return mHandle;
    }

    private static native double nativeGetDuration(long handle);
    public double getDuration() {
        double nativeResult = nativeGetDuration(getHandle());
        return nativeResult;
    }

    private static native int nativeGetUnit(long handle);
    public CoreTimeUnit getUnit() {
        // A code with no matching constant makes fromValue throw UnsupportedOperationException. A
        // code of -1 maps to UNKNOWN.
        CoreTimeUnit nativeResult = CoreTimeUnit.fromValue(nativeGetUnit(getHandle()));
        return nativeResult;
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreTimeValue.\n" + ex.getMessage());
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
        // Only the first disposal destroys the handle, because the atomic flag blocks the rest.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            mHandle = 0;
        }
    }


}
