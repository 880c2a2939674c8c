package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains the parameters for running a network trace.
 */
public class CoreUtilityTraceParameters implements Closeable {
    /**
     * Constructs an instance wrapping the given native handle
     *
     * @param handle the native handle
     */
    public static CoreUtilityTraceParameters createCoreUtilityTraceParametersFromHandle(long handle) {
        CoreUtilityTraceParameters ret = null;

        // A zero handle returns null rather than a wrapper around nothing.
        if(handle != 0) {
            ret = new CoreUtilityTraceParameters();
            if(ret.mHandle != 0) {
                nativeDestroy(ret.mHandle);
            }

            // The wrapper takes ownership here; the handle is destroyed by dispose, close or the
            // finalizer.
            ret.mHandle = handle;
        }

        return ret;
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * Zero means no native object, either never set or already disposed.
     */
    protected long mHandle;

    protected long mWeakGlobalReferenceHelper;

    /**
     * Guards the native object so it is destroyed at most once across close, dispose and the
     * finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreUtilityTraceParameters() {
    }

    /**
     * Constructor for tracing a network with a named trace configuration.
     *
     * @param namedTraceConfiguration the named trace configuration used for the trace
     * @param startingPoint       the starting location(s) of the trace
     */
    public CoreUtilityTraceParameters(CoreUtilityNamedTraceConfiguration namedTraceConfiguration, CoreArray startingPoint) {
        // Null arguments reach native code as handle 0.
        mHandle = nativeCreateWithNamedTraceConfigurationAndStartingLocations(namedTraceConfiguration != null ? namedTraceConfiguration.getHandle() : 0L, startingPoint != null ? startingPoint.getHandle() : 0L);
    }

    /**
     * Constructor for tracing a network with a trace type.
     *
     * @param traceType    how the network is traversed by the trace operation
     * @param startingPoints the starting location(s) of the trace
     */
    public CoreUtilityTraceParameters(CoreUtilityTraceType traceType, CoreVector startingPoints) {
        // traceType must not be null: getValue on null throws NullPointerException before the
        // native call.
        mHandle = nativeCreateWithStartingLocations(traceType.getValue(), startingPoints != null ? startingPoints.getHandle() : 0L);
    }

    /**
     * The barriers along the trace.
     */
    public CoreVector getBarriers() {
        // Each call wraps the handle the native side returns, so a zero handle gives null.
        return CoreVector.createCoreVectorFromHandle(nativeGetBarriers(getHandle()));
    }
	
    /**
     * Sets the barriers along the trace.
     *
     * @param value the new value
     */
    public void setBarriers(CoreVector value) {
        // Null is passed as handle 0; the same applies to every setter below.
        nativeSetBarriers(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * The filter barriers along the trace.
     */
    public CoreVector getFilterBarriers() {
        return CoreVector.createCoreVectorFromHandle(nativeGetFilterBarriers(getHandle()));
    }
	
    /**
     * Sets the filter barriers along the trace.
     *
     * @param value the new value
     */
    public void setFilterBarriers(CoreVector value) {
        nativeSetFilterBarriers(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * The output types of the trace.
     */
    public CoreVector getResultTypes() {
        return CoreVector.createCoreVectorFromHandle(nativeGetResultTypes(getHandle()));
    }
	
    /**
     * Sets the output types of the trace.
     *
     * @param value the new value
     */
    public void setResultTypes(CoreVector value) {
        nativeSetResultTypes(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * Gets the starting points of the trace.
     */
    public CoreVector getStartingLocations() {
        return CoreVector.createCoreVectorFromHandle(nativeGetStartingLocations(getHandle()));
    }

    /**
     * Sets the starting points of the trace.
     *
     * @param value the new value
     */
    public void setStartingLocations(CoreVector value) {
        nativeSetStartingLocations(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * The trace configuration to use while traversing the network. May be null.
     */
    public CoreUtilityTraceConfiguration getTraceConfiguration() {
        return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetTraceConfiguration(getHandle()));
    }
	
    /**
     * Sets the trace configuration to use while traversing the network. May be null.
     *
     * @param value the new value
     */
    public void setTraceConfiguration(CoreUtilityTraceConfiguration value) {
        nativeSetTraceConfiguration(getHandle(), value != null ? value.getHandle() : 0L);
    }

    /**
     * The type of trace to execute.
     */
    public CoreUtilityTraceType getTraceType() {
        // fromValue throws UnsupportedOperationException if the native code matches no constant.
        return CoreUtilityTraceType.fromValue(nativeGetTraceType(getHandle()));
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions are caught so a failed destroy is reported and super.finalize still runs.
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceParameters.\n" + ex.getMessage());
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
        // Only the first caller to flip the flag destroys the handle, even when threads or the
        // finalizer race.
        if (mDisposed.compareAndSet(false, true)) {
            // Access may be in parallel. Need to be careful here.

            long theHandle = getHandle();
            if(theHandle != 0) {
                nativeDestroy(theHandle);
            }
            // Zeroing means later getters pass handle 0 to native code instead of a freed pointer.
            mHandle = 0;
        }
    }

    // Private implementation

    static { ArcGISEnvironment.initialize(); }

    private static native long nativeCreateWithNamedTraceConfigurationAndStartingLocations(long namedTraceConfiguration, long startingPoint);
    private static native long nativeCreateWithStartingLocations(int traceType, long startingPoint);
	
    protected static native void nativeDestroy(long handle);
	
    private static native long nativeGetBarriers(long handle);
    private static native void nativeSetBarriers(long handle, long value);
    private static native long nativeGetFilterBarriers(long handle);
    private static native void nativeSetFilterBarriers(long handle, long value);
    private static native long nativeGetResultTypes(long handle);
    private static native void nativeSetResultTypes(long handle, long value);
    private static native long nativeGetStartingLocations(long handle);
    private static native void nativeSetStartingLocations(long handle, long value);
    private static native long nativeGetTraceConfiguration(long handle);
    private static native void nativeSetTraceConfiguration(long handle, long value);
    private static native int nativeGetTraceType(long handle);
}
