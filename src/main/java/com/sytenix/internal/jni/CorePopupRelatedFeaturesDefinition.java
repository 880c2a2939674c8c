/*
 * Wraps a native definition of popup related features. It exposes a show flag and a sort-order
 * vector through static native calls on the held handle. The public constructor creates a new
 * native object, while the factory adopts an existing handle in its place. Teardown through close,
 * dispose or the finalizer destroys the native object once and leaves the handle at 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CorePopupRelatedFeaturesDefinition implements Closeable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * A zero handle yields null. A non-zero handle is owned by the returned wrapper, which
     * destroys it on disposal.
     */
    public static CorePopupRelatedFeaturesDefinition createCorePopupRelatedFeaturesDefinitionFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CorePopupRelatedFeaturesDefinition _returnValue = new CorePopupRelatedFeaturesDefinition();
            // Release the handle created by the constructor before adopting the given one
            if (_returnValue.mHandle != 0) {
                CorePopupRelatedFeaturesDefinition.nativeDestroy(_returnValue.mHandle);
            }
            _returnValue.mHandle = nativeHandle;
            return _returnValue;
        }
        return null;
    }
    static {
         // Runs on class initialization, before any native call made by this class.
         ArcGISEnvironment.initialize();
    }
    
    public CorePopupRelatedFeaturesDefinition() 
    {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }
    public boolean getShowRelatedFeatures() {
        // Read from native on every call; nothing is cached on the Java side.
        return nativeGetShowRelatedFeatures(getHandle());
    }
    
    public void setShowRelatedFeatures(boolean value___) {
        nativeSetShowRelatedFeatures(getHandle(), value___);
    }

    public CoreVector getSortOrder() {
        return CoreVector.createCoreVectorFromHandle(nativeGetSortOrder(getHandle()));
    }
    
    public void setSortOrder(CoreVector value___) {
        // A null sort order is sent as handle 0.
        nativeSetSortOrder(getHandle(), value___ != null ? value___.getHandle() : 0);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try {
            // Exceptions are printed so that finalization is not aborted; super.finalize runs
            // regardless.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesDefinition.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    private void disposeInner() {
        // Only the first caller destroys the native object, and mHandle is reset to 0 in that same
        // branch.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
    
    private native static long nativeCreate();
    protected native static void nativeDestroy(long handle);

    private static native boolean nativeGetShowRelatedFeatures(long handle);
    private static native void nativeSetShowRelatedFeatures(long handle, boolean value___);
    private static native long nativeGetSortOrder(long handle);
    private static native void nativeSetSortOrder(long handle, long value___);
}
