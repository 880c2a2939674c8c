/*
 * Pairs a relationship ID with an order-by field, both kept in a native object reached through the
 * held handle. The getters and setters call static native methods. The order-by field crosses the
 * boundary as a handle, while the ID crosses as a plain long. Disposal is guarded so that the
 * native object is destroyed once, whichever of close, dispose or the finalizer runs first.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A sort order for related features, given by an order-by field per relationship ID.
 *
 */
public class CorePopupRelatedFeaturesSortOrder implements Closeable {
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    /**
     * Returns null for handle 0. Otherwise the wrapper takes ownership of the given handle.
     */
    public static CorePopupRelatedFeaturesSortOrder createCorePopupRelatedFeaturesSortOrderFromHandle(long nativeHandle) {
        if (nativeHandle != 0) {
            CorePopupRelatedFeaturesSortOrder _returnValue = new CorePopupRelatedFeaturesSortOrder();
            // Release the handle created by the constructor before adopting the given one
            if (_returnValue.mHandle != 0) {
                CorePopupRelatedFeaturesSortOrder.nativeDestroy(_returnValue.mHandle);
            }
            _returnValue.mHandle = nativeHandle;
            return _returnValue;
        }
        return null;
    }
    static {
         // Ensures the environment is initialized before any native method of this class runs.
         ArcGISEnvironment.initialize();
    }
    
    public CorePopupRelatedFeaturesSortOrder() 
    {
        mHandle = nativeCreate();
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreOrderBy getOrderByField() {
        // The returned handle is wrapped by the CoreOrderBy factory; setting null sends handle 0.
        return CoreOrderBy.createCoreOrderByFromHandle(nativeGetOrderByField(getHandle()));
    }
    
    public void setOrderByField(CoreOrderBy value___) {
        nativeSetOrderByField(getHandle(), value___ != null ? value___.getHandle() : 0);
    }
    public long getRelationshipId() {
        // The relationship ID is passed both ways as a long, with no conversion.
        return nativeGetRelationshipId(getHandle());
    }
    
    public void setRelationshipId(long value___) {
        nativeSetRelationshipId(getHandle(), value___);
    }

    @Override
    protected void finalize() throws Throwable
    {
        try {
            // A teardown failure is printed, not thrown, and super.finalize still runs.
            disposeInner();
        }
        catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CorePopupRelatedFeaturesSortOrder.\n" + e.getMessage());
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
        // The atomic flag keeps a second or concurrent call from destroying the handle again;
        // mHandle is zeroed afterwards.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            mHandle = 0;
        }
    }
    
    private native static long nativeCreate();
    protected native static void nativeDestroy(long handle);

    private static native long nativeGetOrderByField(long handle);
    private static native void nativeSetOrderByField(long handle, long value___);
    private static native long nativeGetRelationshipId(long handle);
    private static native void nativeSetRelationshipId(long handle, long value___);
}
