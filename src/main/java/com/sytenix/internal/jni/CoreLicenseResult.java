/*
 * Wraps a native license result by handle and reports the overall status and a dictionary of
 * extension statuses. Objects come from createCoreLicenseResultFromHandle, which takes over the
 * handle. Each getter reads through that handle and wraps the native return value. Disposal
 * through close, dispose or finalization destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLicenseResult implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static
    {
        ArcGISEnvironment.initialize();
    }

    protected CoreLicenseResult() {
    }

    /**
     * A zero handle yields null. Otherwise the result owns the handle and destroys it on disposal.
     */
    public static CoreLicenseResult createCoreLicenseResultFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLicenseResult obj = new CoreLicenseResult();
            if (obj.mHandle != 0) {
                nativeDestroy(obj.mHandle);
            }
            obj.mHandle = handle;
            return obj;
        }
        return null;
    }

    public long getHandle()
    {
        return mHandle;
    }

    public CoreDictionary getExtensionsStatus()
    {
        // Each call builds a new CoreDictionary wrapper around the handle that native code
        // returns.
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetExtensionsStatus(getHandle()));
    }

    public CoreLicenseStatus getLicenseStatus()
    {
        // A status code with no matching constant makes CoreLicenseStatus.fromValue throw
        // UnsupportedOperationException.
        return CoreLicenseStatus.fromValue(nativeGetLicenseStatus(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreLicenseResult.class.getSimpleName() + ".\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // The compare-and-set guard keeps a repeated dispose, or a finalize after close, from
        // destroying the same handle twice.
        if (mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetExtensionsStatus(long handle);

    private static native int nativeGetLicenseStatus(long handle);
}
