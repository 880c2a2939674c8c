/*
 * Read-only wrapper over a native contingency object, created only by adopting an existing handle
 * through createCoreContingencyFromHandle. Its getters pass the handle to native code. The id and
 * the retired flag are returned directly, while returned handles are wrapped as a
 * CoreFeatureSubtype and as a CoreDictionary of values. Disposing through close, dispose or the
 * finalizer destroys the native object once and leaves the handle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreContingency implements Closeable {

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        ArcGISEnvironment.initialize();
    }

    protected CoreContingency() {
    }

    /**
     * A 0 handle yields null; otherwise the new wrapper takes ownership and destroys the handle
     * when it is disposed.
     */
    public static CoreContingency createCoreContingencyFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CoreContingency instance = new CoreContingency();
        if (instance.mHandle != 0)
            nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    public int getContingencyId() {
        return nativeGetContingencyId(getHandle());
    }

    private static native int nativeGetContingencyId(long handle);

    public boolean getIsRetired() {
        return nativeGetIsRetired(getHandle());
    }

    private static native boolean nativeGetIsRetired(long handle);

    public CoreFeatureSubtype getSubtype() {
        return CoreFeatureSubtype.createCoreFeatureSubtypeFromHandle(nativeGetSubtype(getHandle()));
    }

    private static native long nativeGetSubtype(long handle);

    /**
     * Each call wraps the handle that native code returns in a new CoreDictionary.
     */
    public CoreDictionary getValues() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetValues(getHandle()));
    }

    private static native long nativeGetValues(long handle);

    //region Disposable implementation
    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreContingency.\n" + e.getMessage());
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
        // Only the first dispose path to flip the flag destroys the handle; later calls do
        // nothing.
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
