package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * For internal use only.
 */
public class CoreArrayBuilder implements java.io.Closeable {
    static {
        // Class initialization runs this before any native call on builders.
        ArcGISEnvironment.initialize();
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreArrayBuilder() {
    }

    /**
     * Adopts and owns the handle. The empty constructor creates nothing, so no destroy occurs
     * here. A 0 handle gives null.
     */
    public static CoreArrayBuilder createCoreArrayBuilderFromHandle(long handle) {
        if (handle != 0) {
            CoreArrayBuilder valObj = new CoreArrayBuilder();
            if (valObj.mHandle != 0) {
                nativeDestroy(valObj.mHandle);
            }
            valObj.mHandle = handle;

            return valObj;
        }
        return null;
    }

    /**
     * The handle to the native object
     */
    public long getHandle() {
        // return the handle
        return mHandle;
    }

    /**
     * Returns an enumerated value describing the type of the values stored by this builder.
     *
     * @return the CoreElementType
     *
     */
    public CoreElementType getValueType()
    {
        int value = nativeGetValueType(getHandle());
        return CoreElementType.fromValue(value);
    }
    
    /**
     * Adds the specified element to the builder.
     */
    public void add(CoreElement element)
    {
        // A null element is sent as handle 0.
        nativeAdd(getHandle(), element != null ? element.getHandle() : 0);
    }
    
    /**
     * Moves the elements currently in the builder into a new array.
     */
    public CoreArray moveToArray()
    {
        // Goes through CoreArray.createFromHandle, so the result may be a CoreArrayObservable. It
        // is null for a 0 handle, and an unknown array type throws.
        return CoreArray.createFromHandle(nativeMoveToArray(getHandle()));
    }
    
    /**
     * The finalizer.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            // Destroys the builder if it was never disposed. Exceptions are logged so
            // super.finalize() still runs.
            disposeInner();
        }
        catch(Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreArrayBuilder.\n" + e.getMessage());
            e.printStackTrace();
        }
        finally
        {
            super.finalize();
        }
    }

    @Override
    public void close()
    {
        dispose();
    }

    /**
     * Disposes of this object's native resources.
     */
    public void dispose() {
        // Call the inner dispose method.
        disposeInner();
    }

    private void disposeInner()
    {
        // Only the first caller destroys the native builder.
        if(mDisposed.compareAndSet(false, true)) {

            // Destroy the native instance.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Remove the handle.
            mHandle = 0;

        }
    }

    private static native void nativeAdd(long handle, long element);
    private static native int nativeGetValueType(long handle);
    private static native long nativeMoveToArray(long handle);

    protected static native void nativeDestroy(long handle);

}
