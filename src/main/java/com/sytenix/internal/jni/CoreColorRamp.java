/*
 * Wraps a native color ramp, which Java code obtains only through the static factories.
 * createWithPresetColorRampTypeAndSize asks native code to build a ramp from a preset type code
 * and a size, then adopts the returned handle, or yields null if that handle is 0. The wrapper
 * owns the handle and releases the native ramp once, through close, dispose or finalization, after
 * which the handle reads 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreColorRamp implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreColorRamp() {
    }

    public static CoreColorRamp createCoreColorRampFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreColorRamp instance = new CoreColorRamp();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    public static CoreColorRamp createWithPresetColorRampTypeAndSize(
        CorePresetColorRampType colorRampType,
        long size
    ) {
        // colorRampType must not be null, because getValue is called on it directly; size is
        // passed through without any check.
        return createCoreColorRampFromHandle(
            nativeCreateWithPresetColorRampTypeAndSize(colorRampType.getValue(),size)
        );
    }

    private static native long nativeCreateWithPresetColorRampTypeAndSize(int colorRampType, long size);


    //region Disposable implementation
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from disposal are printed rather than rethrown, and super.finalize still runs
        // in the finally block.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreColorRamp.\n" + e.getMessage());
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


    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // set the handle back to 0 so that it can't accidentally be cleaned up again
            mHandle = 0;
        }
    }
    //endregion
}
