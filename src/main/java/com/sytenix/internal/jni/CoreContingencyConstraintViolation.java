/*
 * Wraps a native contingency constraint violation, adopted from an existing handle, and exposes
 * the field group involved and whether the violation is a warning or an error. getFieldGroup wraps
 * the returned handle as a CoreFieldGroup, and getType converts the native integer code through
 * CoreContingencyConstraintViolationType.fromValue. The wrapper owns its handle and releases the
 * native object once, through close, dispose or the finalizer, then sets the handle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingencyConstraintViolation implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreContingencyConstraintViolation() {
    }

    public static CoreContingencyConstraintViolation createCoreContingencyConstraintViolationFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreContingencyConstraintViolation instance = new CoreContingencyConstraintViolation();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreFieldGroup getFieldGroup() {
        return CoreFieldGroup.createCoreFieldGroupFromHandle(nativeGetFieldGroup(getHandle()));
    }

    private static native long nativeGetFieldGroup(long handle);

    public CoreContingencyConstraintViolationType getType() {
        // Code 0 gives WARNING and 1 gives ERROR; any other code throws
        // UnsupportedOperationException.
        return CoreContingencyConstraintViolationType.fromValue(nativeGetType(getHandle()));
    }

    private static native int nativeGetType(long handle);

    //region Disposable implementation
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions thrown while disposing are logged to standard error and not rethrown, so
            // finalization still reaches super.finalize.
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreContingencyConstraintViolation.\n" + e.getMessage());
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
