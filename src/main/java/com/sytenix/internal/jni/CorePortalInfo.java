/*
 * Wraps a native portal-info object, held as a long handle, so Java code can read its license
 * information and release it. An instance is either built from JSON by a native call or adopts an
 * existing handle through the static factory. The static block runs environment initialization
 * when the class loads, before any native method is used. close, dispose and the finalizer all go
 * through one guarded path, so the native object is destroyed at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePortalInfo implements Closeable {
    /**
     * Set by the first disposal so that later calls from close, dispose or the finalizer, even on
     * another thread, do nothing.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    static {
        ArcGISEnvironment.initialize();
    }
    protected long mWeakGlobalReferenceHelper;

    protected CorePortalInfo() {
        super();
    }

    /** Creates a CorePortalInfo with JSON.
     *
     * @param jSON JSON describing the portal info.
     */
    public CorePortalInfo(String jSON) {
        mHandle = nativeCreateWithJSON(jSON);
    }

    /**
     * A zero handle gives null. Otherwise the new wrapper takes ownership of the handle and
     * destroys it when disposed.
     */
    public static CorePortalInfo createCorePortalInfoFromHandle(long handle) {
        if (handle == 0) {
            return null;
        }
        CorePortalInfo instance = new CorePortalInfo();
        if (instance.mHandle != 0)
            CorePortalInfo.nativeDestroy(instance.mHandle);
        instance.mHandle = handle;
        return instance;
    }

    public long getHandle() {
        return mHandle;
    }

    /** Gets license information.
     *
     * @return license information
     */
    public CoreLicenseInfo getLicenseInfo() {
        return CoreLicenseInfo.createCoreLicenseInfoFromHandle(nativeGetLicenseInfo(getHandle()));
    }

    @Override
    protected void finalize() throws java.lang.Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            // The exception is reported here and not rethrown, and super.finalize still runs in
            // the finally block.
            System.err.println("Error - exception thrown in finalizer of CorePortalInfo.\n" + e.getMessage());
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
        // compareAndSet lets only the first caller through.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
              CorePortalInfo.nativeDestroy(getHandle());
            }
            // Clearing the handle means getHandle returns 0 after disposal.
            mHandle = 0;
        }
    }

    // native methods
    private static native long nativeGetLicenseInfo(long self);
    private static native long nativeCreateWithJSON(String jSON);

    protected static native void nativeDestroy(long self);
}
