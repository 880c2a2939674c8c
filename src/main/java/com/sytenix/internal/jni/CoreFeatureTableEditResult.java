/*
 * Wraps a native edit result handle, exposing its edit results as a CoreArray and the table it
 * belongs to as a CoreFeatureTable wrapper; close, dispose and the finalizer all release the
 * native object at most once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreFeatureTableEditResult implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreFeatureTableEditResult () {
    }

    /**
     * Returns null for handle 0; otherwise the wrapper owns the handle and destroys it on dispose.
     */
    public static CoreFeatureTableEditResult createCoreFeatureTableEditResultFromHandle(long handle) {
        if (handle != 0L) {
            CoreFeatureTableEditResult instance = new CoreFeatureTableEditResult();
            if (instance.mHandle != 0L) {
                CoreFeatureTableEditResult.nativeDestroy(instance.mHandle);
            }
            instance.mHandle = handle;
            return instance;
        } else {
            return null;
        }
    }

    public long getHandle() {
        return this.mHandle;
    }

    public CoreArray getEditResults() {
        return CoreArray.createFromHandle(CoreFeatureTableEditResult.nativeGetEditResults(this.getHandle()));
    }

    public CoreFeatureTable getFeatureTable() {
        // Goes through CoreFeatureTable.createFromHandle, so the table comes back as the wrapper
        // for its native type, and a table of UNKNOWN type makes this throw.
        return CoreFeatureTable.createFromHandle(CoreFeatureTableEditResult.nativeGetFeatureTable(this.getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        //Ensure that native resources are cleaned up, even if the object is not shutdown deterministically.
        try {
            this.disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreFeatureTableEditResult.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose() {
        this.disposeInner();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner() {
        // Only the first of close, dispose or finalize gets past compareAndSet and destroys the
        // native object.
        if (mDisposed.compareAndSet(false, true)) {
            if (this.getHandle() != 0L) {
                CoreFeatureTableEditResult.nativeDestroy(this.getHandle());
            }
            this.mHandle = 0L;
        }
    }

// static methods
    private static native long nativeGetEditResults(long inst);

    private static native long nativeGetFeatureTable(long inst);

    protected static native void nativeDestroy(long inst);

}
