/*
 * Gives read-only access to a native extension license held by handle. Instances come only from
 * the handle factory or subclasses, since the constructor is protected. Each getter sends the
 * handle to native code and converts the result to a wrapper type, enum or UTF-8 string. Close,
 * dispose and finalize share one teardown that destroys the handle at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreExtensionLicense implements Closeable {
    static {
        ArcGISEnvironment.initialize();
    }
    
    // Destroy the native object.
    protected static native void nativeDestroy(long handle);
    
    // Native fields.
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * compareAndSet on this flag lets only the first close, dispose or finalize call destroy the
     * native handle.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    protected CoreExtensionLicense() {
    }
 
    /**
     * A zero handle yields null; a nonzero one is adopted, and disposing the wrapper destroys it.
     */
    public static CoreExtensionLicense createCoreExtensionLicenseFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CoreExtensionLicense c = new CoreExtensionLicense();
            
            if (c.mHandle != 0) {
                nativeDestroy(c.mHandle);
            }
            
            c.mHandle = nativeHandle;
            return c;
        }
        return null;
    }
    
    public long getHandle() {
        return mHandle;
    }
    
    // CoreDateTime Expiry
    public CoreDateTime getExpiry() {
        // Native code returns a date-time handle, which is wrapped as CoreDateTime.
        CoreDateTime result = CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpiry(this.getHandle()));
        return result;
    }
    
    private static native long nativeGetExpiry(long handle);
    
    // boolean IsPermanent
    public boolean getIsPermanent() {
        boolean result = nativeGetIsPermanent(this.getHandle());
        return result;
    }
    
    private static native boolean nativeGetIsPermanent(long handle);
    
    // CoreLicenseStatus LicenseStatus
    public CoreLicenseStatus getLicenseStatus() {
        // The native int code is mapped to CoreLicenseStatus through its fromValue.
        CoreLicenseStatus result = CoreLicenseStatus.fromValue(nativeGetLicenseStatus(this.getHandle()));
        return result;
    }
    
    private static native int nativeGetLicenseStatus(long handle);
    
    // String Name
    public String getName() {
        // Native code returns UTF-8 bytes; a null array gives a null name.
        byte[] bytes = nativeGetName(this.getHandle());
        if ( bytes != null ) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }
    
    private static native byte[] nativeGetName(long handle);
    
    @Override
    protected void finalize() throws Throwable {
        // Exceptions from disposal are printed, not rethrown, so super.finalize still runs in the
        // finally block.
        try {
            // Finalize managed object data.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreExtensionLicense.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }
    
    /** 
    * Releases the native resources owned by this object.
    */ 
    public void close() {
        dispose();
    }
    
    public void dispose() {
        disposeInner();
    }
    
    /**
     * With no callbacks to remove, teardown only destroys the native handle (when nonzero) and
     * then sets it to zero.
     */
    private void disposeInner() {
        // Only allow Dispose to be called once
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
}
