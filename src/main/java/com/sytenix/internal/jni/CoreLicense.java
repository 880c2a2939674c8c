/*
 * Wraps a native license object behind a long handle and exposes read-only queries for expiry,
 * extensions, permanence, level, status and type. Each query passes the handle to a static native
 * method and wraps the result in a Java type. Instances come from createCoreLicenseFromHandle,
 * which takes over a handle produced elsewhere. close, dispose and the finalizer all funnel into
 * disposeInner, which destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreLicense implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Runs when the class is initialized, so it always runs before any static native method of
     * this class can be called.
     */
    static
    {
        ArcGISEnvironment.initialize();
    }

    protected CoreLicense() {
    }

    /**
     * A zero handle yields null. Otherwise the returned object owns the handle and destroys it on
     * disposal, so the caller must not destroy it separately.
     */
    public static CoreLicense createCoreLicenseFromHandle(long handle)
    {
        if (handle != 0) {
            CoreLicense obj = new CoreLicense();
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

    public CoreDateTime getExpiry()
    {
        return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpiry(getHandle()));
    }

    public CoreArray getExtensions()
    {
        return CoreArray.createFromHandle(nativeGetExtensions(getHandle()));
    }

    public boolean getIsPermanent()
    {
        return nativeGetIsPermanent(getHandle());
    }

    public CoreLicenseLevel getLicenseLevel()
    {
        // The native int goes through CoreLicenseLevel.fromValue, which throws
        // UnsupportedOperationException for a code outside its table.
        return CoreLicenseLevel.fromValue(nativeGetLicenseLevel(getHandle()));
    }

    public CoreLicenseStatus getLicenseStatus()
    {
        return CoreLicenseStatus.fromValue(nativeGetLicenseStatus(getHandle()));
    }

    public CoreLicenseType getLicenseType()
    {
        return CoreLicenseType.fromValue(nativeGetLicenseType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of " + CoreLicense.class.getSimpleName() + ".\n" + e.getMessage());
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
        // compareAndSet lets only the first of close, dispose or finalize destroy the handle;
        // later calls do nothing. mHandle is then 0, so getters called after disposal pass 0 to
        // native code.
        if (mDisposed.compareAndSet(false, true)) {
            if(getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long handle);

    private static native long nativeGetExpiry(long handle);

    private static native long nativeGetExtensions(long handle);

    private static native boolean nativeGetIsPermanent(long handle);

    private static native int nativeGetLicenseLevel(long handle);

    private static native int nativeGetLicenseStatus(long handle);

    private static native int nativeGetLicenseType(long handle);
}
