/*
 * Wraps a native utility-associations filter result that is reached through a long handle, and
 * exposes its filter, its group results and its result count through static native calls that take
 * that handle. Instances come only from the factory, which adopts a handle that already exists.
 * The close, dispose and finalizer paths all end in disposeInner, which destroys the handle at
 * most once and then sets it to 0. After disposal, the getters pass 0 to native code.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreUtilityAssociationsFilterResult implements Closeable {
    static {
        // Initializes the environment when the class loads, before any instance is made or any
        // native method here is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Native object pointer; 0 means there is no object or it has already been destroyed.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * The compareAndSet on this flag makes destruction happen once, even if dispose and the
     * finalizer race.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreUtilityAssociationsFilterResult() {
    }

    public static CoreUtilityAssociationsFilterResult createCoreUtilityAssociationsFilterResultFromHandle(long handle) {
        // A zero handle gives null instead of a wrapper around nothing.
        if (handle == 0) {
            return null;
        }
        CoreUtilityAssociationsFilterResult returnValue = new CoreUtilityAssociationsFilterResult();
        // The protected constructor sets no handle, so mHandle is still 0 here and the destroy
        // call is skipped.
        if (returnValue.mHandle != 0) {
            nativeDestroy(returnValue.mHandle);
        }
        returnValue.mHandle = handle;
        return returnValue;
    }

    public long getHandle() {
        return mHandle;
    }

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityAssociationsFilterResult.\n" + e.getMessage());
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
     * Cleans up resources explicitly
     *
     * @see #close
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller gets past this test; later calls to close or dispose do nothing.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so that no later path can destroy the same native object twice.
            mHandle = 0;
        }
    }

    public CoreUtilityAssociationsFilter getFilter() {
        // Each call builds a new filter wrapper from the handle that native code returns.
        return CoreUtilityAssociationsFilter.createCoreUtilityAssociationsFilterFromHandle(nativeGetFilter(getHandle()));
    }

    private static native long nativeGetFilter(long handle);

    public CoreArray getGroupResults() {
        return CoreArray.createFromHandle(nativeGetGroupResults(getHandle()));
    }

    private static native long nativeGetGroupResults(long handle);

    public int getResultCount() {
        return nativeGetResultCount(getHandle());
    }

    private static native int nativeGetResultCount(long handle);
}
