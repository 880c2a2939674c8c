/*
 * Wraps a native geotrigger feed object by its handle and reports its object type.
 * createFromHandle maps the native type to the subclass factory, and the plain factory wraps the
 * handle as the base class. Teardown destroys the native object once, through dispose, close or
 * the finalizer.
 */
package com.sytenix.internal.jni;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreGeotriggerFeed implements java.io.Closeable {
    static {
        com.sytenix.ArcGISEnvironment.initialize();
    }
    /**
     * Owned native handle; zero after disposal.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    // Wraps the handle in the subclass matching its native object type.
    public static CoreGeotriggerFeed createFromHandle(long handle) {
        if (handle != 0) {
            // For example, native type 0 maps to LOCATIONGEOTRIGGERFEED and yields a
            // CoreLocationGeotriggerFeed. An unknown code throws inside fromValue before the
            // switch is reached.
            CoreGeotriggerFeedType type =
                    CoreGeotriggerFeedType.fromValue(nativeGetObjectType(handle));
            switch (type) {
            case LOCATIONGEOTRIGGERFEED:
                return
                    com.sytenix.internal.jni.CoreLocationGeotriggerFeed.createCoreLocationGeotriggerFeedFromHandle(
                                handle);
            default:
                throw new UnsupportedOperationException(
                    "Unable to create Java wrapper for handle of type: " + type.toString());
            }
        }
        return null;
    }
    
    protected CoreGeotriggerFeed() { }
    
    /**
     * Returns null for a zero handle; otherwise the result owns the handle and destroys it on
     * disposal.
     */
    public static CoreGeotriggerFeed createCoreGeotriggerFeedFromHandle(
            long handle) {
        if (handle != 0) {
            CoreGeotriggerFeed result = new CoreGeotriggerFeed();
            if (result.mHandle != 0) {
                nativeDestroy(result.mHandle);
            }
            result.mHandle = handle;
            return result;
        }
        return null;
    }

    public long getHandle() {
        return mHandle;
    }
    
    public com.sytenix.internal.jni.CoreGeotriggerFeedType getObjectType() {
        return
            com.sytenix.internal.jni.CoreGeotriggerFeedType.fromValue(
                nativeGetObjectType(getHandle()));
    }

    /**
     * Fallback cleanup that logs exceptions so super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (java.lang.Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreGeotriggerFeed.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    private static native int nativeGetObjectType(long handle);

    protected static native void nativeDestroy(long objectId);

    @Override
    public void close() {
        dispose();
    }
    
    public void dispose() {
        disposeInner();     
    }
    
    /**
     * The compareAndSet lets only one caller destroy the native object.
     */
    private void disposeInner() {
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
}
