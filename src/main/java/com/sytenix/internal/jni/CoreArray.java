package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * For internal use only.
 */
public class CoreArray implements java.io.Closeable {
    static {
        // Class initialization runs this before any native call on arrays.
        ArcGISEnvironment.initialize();
    }

    /**
     * Makes disposal one-shot. Subclasses keep their own flag for their own teardown.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    protected CoreArray() {
    }

    /**
     * Dispatches on the native type so that an observable array gets a CoreArrayObservable wrapper
     * with callback support. Use this rather than createCoreArrayFromHandle when the kind is
     * unknown. A 0 handle gives null.
     */
    public static CoreArray createFromHandle(long handle) {
        if (handle != 0) {
            // The type is read from the raw handle before any wrapper owns it. An unknown code
            // throws here and the handle is not adopted.
            CoreArrayType degTypeEnum = CoreArrayType.fromValue(CoreArray.nativeGetObjectType(handle));
            switch(degTypeEnum) {
                case ARRAY:
                    return CoreArray.createCoreArrayFromHandle(handle);
                case ARRAYOBSERVABLE:
                    return CoreArrayObservable.createCoreArrayObservableFromHandle(handle);
                // Every current CoreArrayType is handled above. This branch only covers constants
                // added later.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + degTypeEnum.toString());

            }
        }
        return null;
    }

    /**
     * Wraps as a plain CoreArray without checking the native type.
     */
    public static CoreArray createCoreArrayFromHandle(long handle) {
        if (handle != 0) {
            CoreArray valObj = new CoreArray();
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
     * The kind of this array.
     *
     * @return the CoreArrayType
     *
     */
    public CoreArrayType getObjectType()
    {
        int value = nativeGetObjectType(getHandle());
        return CoreArrayType.fromValue(value);
    }
    
    /**
     * Returns a property describing the size of the array.
     *
     * @return The size of the array.
     *
     */
    public long getSize()
    {
        return nativeGetSize(getHandle());
    }
    
    /**
     * Return an enumerated value describing the type of the values stored by this array.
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
     * Returns the element at the specified index.
     */
    public CoreElement at(long index)
    {
        return CoreElement.createCoreElementFromHandle(nativeAt(getHandle(), index));
    }
    
    /**
     * Returns true if the array contains the specified element.
     */
    public boolean contains(CoreElement element)
    {
        // A null element is sent as handle 0.
        return nativeContains(getHandle(), element != null ? element.getHandle() : 0);
    }

    /**
     * valueType must be non-null. A 0 handle from native yields a null builder.
     */
    public static CoreArrayBuilder createBuilder(CoreElementType valueType) {
        return CoreArrayBuilder.createCoreArrayBuilderFromHandle(nativeCreateBuilder(valueType.getValue()));
    }

    /**
     * Equality check.
     */
    public boolean equals(CoreArray b)
    {
        // An overload, not Object.equals. A null argument is sent as handle 0.
        return nativeEquals(getHandle(), b != null ? b.getHandle() : 0);
    }
    
    /**
     * Returns the first element in the array.
     */
    public CoreElement first()
    {
        return CoreElement.createCoreElementFromHandle(nativeFirst(getHandle()));
    }
    
    /**
     * Returns the index of the specified element.
     */
    public long indexOf(CoreElement element)
    {
        return nativeIndexOf(getHandle(), element != null ? element.getHandle() : 0);
    }
    
    /**
     * Whether the array contains no elements.
     *
     * @return Whether the array is empty.
     *
     */
    public boolean isEmpty()
    {
        return nativeIsEmpty(getHandle());
    }
    
    /**
     * Returns the last element in the array.
     */
    public CoreElement last()
    {
        return CoreElement.createCoreElementFromHandle(nativeLast(getHandle()));
    }
    
    /**
     * The finalizer.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try {
            disposeInner();
        }
        catch(Exception e)
        {
            System.err.println("Error - exception thrown in finalizer of CoreArray.\n" + e.getMessage());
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
        // compareAndSet lets only the first caller destroy the native array.
        if(mDisposed.compareAndSet(false, true)) {

            // Destroy the native instance.
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }

            // Remove the handle.
            mHandle = 0;

        }
    }

    private static native long nativeAt(long handle, long index);
    private static native boolean nativeContains(long handle, long element);
    private static native long nativeCreateBuilder(int valueType);
    private static native boolean nativeEquals(long handle, long b);
    private static native long nativeFirst(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetSize(long handle);
    private static native int nativeGetValueType(long handle);
    private static native long nativeIndexOf(long handle, long element);
    private static native boolean nativeIsEmpty(long handle);
    private static native long nativeLast(long handle);

    /**
     * Protected so subclass factories can reach it.
     */
    protected static native void nativeDestroy(long handle);

}
