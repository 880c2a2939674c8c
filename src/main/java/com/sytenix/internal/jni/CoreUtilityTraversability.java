package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Defines traversal behavior for a utility element.
 */
public class CoreUtilityTraversability implements Closeable {
    /**
     * Constructs an instance wrapping the given native handle
     *
     * @param handle the native handle
     */
    public static CoreUtilityTraversability createCoreUtilityTraversabilityFromHandle(long handle) {
        CoreUtilityTraversability ret = null;

        // A zero handle returns null rather than an empty wrapper.
        if(handle != 0) {
            ret = new CoreUtilityTraversability();
            if(ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }

            // The wrapper owns the handle from here and frees it on dispose, close or
            // finalization.
            ret.mHandle = handle;
        }

        return ret;
    }

    /**
     * Creates a new Utility Traversability instance.
     */
	public CoreUtilityTraversability() {
	    // Allocates a new native object that this wrapper owns and must release through dispose or
	    // close.
	    mHandle = nativeCreate();
	}

    public long getHandle() {
        return mHandle;
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	
    /**
     * The barriers for the utility.
     */
    public CoreUtilityTraceCondition getBarriers() {
        // Each call builds a new wrapper around the handle returned by native code.
        return CoreUtilityTraceCondition.createFromHandle(nativeGetBarriers(getHandle()));
    }
	
    /**
     * Sets the barriers for the utility.
     *
     * @param value the new value
     */
    public void setBarriers(CoreUtilityTraceCondition value) {
        // Null is passed as handle 0.
        nativeSetBarriers(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * The function barriers for the utility.
     */
    public CoreVector getFunctionBarriers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFunctionBarriers(getHandle()));
    }
	
    /**
     * Sets the function barriers for the utility.
     *
     * @param value the new value
     */
    public void setFunctionBarriers(CoreVector value) {
        nativeSetFunctionBarriers(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * The scope for the traversability associated with the utility element.
     */
    public CoreUtilityTraversabilityScope getScope() {
        // An unmapped native code throws UnsupportedOperationException.
        return CoreUtilityTraversabilityScope.fromValue(nativeGetScope(getHandle()));
    }
	
    /**
     * Sets the scope for the traversability associated with the utility element.
     *
     * @param value the new value
     */
    public void setScope(CoreUtilityTraversabilityScope value) {
        // value must not be null: getValue on null throws NullPointerException before the native
        // call.
        nativeSetScope(getHandle(), value.getValue());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught so the finalizer reports them and still calls super.finalize.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraversability.\n" + ex.getMessage());
            ex.printStackTrace();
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
        // compareAndSet lets only one caller destroy the native object when dispose and the
        // finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            // Access may be in parallel. Need to be careful here.

            long theHandle = getHandle();
            if(theHandle != 0) {
                nativeDestroy(theHandle);
            }
            // Zeroing makes later calls pass handle 0 to native code instead of a freed pointer.
            mHandle = 0;
        }
    }

    // Private implementation

    static { ArcGISEnvironment.initialize(); }

    private static native long nativeCreate();
	
    protected static native void nativeDestroy(long handle);
	
    private static native long nativeGetBarriers(long handle);
    private static native void nativeSetBarriers(long handle, long value);
    private static native long nativeGetFunctionBarriers(long handle);
    private static native void nativeSetFunctionBarriers(long handle, long value);
    private static native int nativeGetScope(long handle);
    private static native void nativeSetScope(long handle, int value);
}
