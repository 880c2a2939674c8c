package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class that trace results derive from.
 */
public class CoreUtilityTraceResult implements Closeable {
    /**
     * Constructs an instance of the matching subclass wrapping the given native handle
     *
     * @param handle the native handle
     */
    public static CoreUtilityTraceResult createFromHandle(long handle) {
        CoreUtilityTraceResult ret = null;

        if(handle != 0) {
            // The native object type is read first so the matching subclass wrapper is built; an
            // unknown code throws from fromValue.
            CoreUtilityTraceResultObjectType objectType = CoreUtilityTraceResultObjectType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case UTILITYELEMENTTRACERESULT:
                    ret = CoreUtilityElementTraceResult.createCoreUtilityElementTraceResultFromHandle(handle);
                    break;
                case UTILITYFUNCTIONTRACERESULT:
                    ret = CoreUtilityFunctionTraceResult.createCoreUtilityFunctionTraceResultFromHandle(handle);
                    break;
                case UTILITYGEOMETRYTRACERESULT:
                    ret = CoreUtilityGeometryTraceResult.createCoreUtilityGeometryTraceResultFromHandle(handle);
                    break;
                // Reached only if a constant is added to the result object type enum without a
                // case here.
                default:
                    throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + objectType.toString());
            }

        }

        return ret;
    }

    /**
     * Constructs an instance wrapping the given native handle
     *
     * @param handle the native handle
     */
    public static CoreUtilityTraceResult createCoreUtilityTraceResultFromHandle(long handle) {
        // Wraps as the base class without checking the object type; use createFromHandle to get
        // the subclass.
        CoreUtilityTraceResult ret = null;

        if(handle != 0) {
            ret = new CoreUtilityTraceResult();
            if(ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }

            // The wrapper owns the handle from here and frees it on dispose, close or
            // finalization.
            ret.mHandle = handle;
        }

        return ret;
    }

    public long getHandle() {
        return mHandle;
    }

    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreUtilityTraceResult() {
    }

    /**
     * Indicates the direct result of a nearest neighbor trace.
     */
    public CoreUtilityNearestNeighborResult getNearestNeighborResult() {
        // An unmapped native code throws UnsupportedOperationException.
        return CoreUtilityNearestNeighborResult.fromValue(nativeGetNearestNeighborResult(getHandle()));
    }

    /**
     * Determines the result type of the object.
     */
    public CoreUtilityTraceResultObjectType getObjectType() {
        return CoreUtilityTraceResultObjectType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Any warnings that may have been generated from the trace operation.
     */
    public CoreArray getWarnings() {
        // The warnings array is wrapped through CoreArray.createFromHandle on each call.
        return CoreArray.createFromHandle(nativeGetWarnings(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught so the finalizer reports them and still calls super.finalize.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceResult.\n" + ex.getMessage());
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
        // compareAndSet ensures the native object is destroyed at most once, whichever path gets
        // here first.
        if (mDisposed.compareAndSet(false, true)) {
            // Access may be in parallel. Need to be careful here.

            long theHandle = getHandle();
            if(theHandle != 0) {
                nativeDestroy(theHandle);
            }
            // After disposal getHandle returns 0.
            mHandle = 0;
        }
    }

    // Private implementation

    static { ArcGISEnvironment.initialize(); }

	
    protected static native void nativeDestroy(long handle);
	
    private static native int nativeGetNearestNeighborResult(long handle);
    private static native int nativeGetObjectType(long handle);
    private static native long nativeGetWarnings(long handle);
}
