/*
 * Wraps a native barrier that holds a trace function, a comparison operator and a value to compare
 * against. The public constructor hands all three to native code: the function and value as
 * handles, with 0 for null, and the operator as its int value. Afterwards each part can only be
 * read back, through the getters and the factory of the matching type. Adopted instances start
 * from the protected empty constructor, and nativeDestroy runs once through disposeInner.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A barrier that compares the result of a trace function with a value.
 *
 */
public class CoreUtilityTraceFunctionBarrier implements Closeable {

    static {
		// Initializes the environment once at class load, ahead of any native call made through
		// this class.
		ArcGISEnvironment.initialize();
    }
    protected long mWeakGlobalReferenceHelper;

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Creates no native object. The handle stays 0 until the factory assigns one.
     */
    protected CoreUtilityTraceFunctionBarrier() {}

    private static native long nativeCreateWithTraceFunction
            (

                long traceFunction,

                int comparisonOperator,

                long value
            );
    /**
     * A null traceFunction or value is sent as 0. comparisonOperator is dereferenced for
     * getValue(), so it must not be null.
     */
    public CoreUtilityTraceFunctionBarrier(CoreUtilityTraceFunction traceFunction, CoreUtilityAttributeComparisonOperator comparisonOperator, CoreElement value) {
        mHandle = nativeCreateWithTraceFunction(
                traceFunction == null ? 0 : traceFunction.getHandle()
            ,
                comparisonOperator.getValue()
            ,
                value == null ? 0 : value.getHandle()        );
    }

    /**
     * Returns null for a 0 handle. Otherwise the result takes ownership of the handle and releases
     * it on dispose or finalization.
     */
    public static CoreUtilityTraceFunctionBarrier createCoreUtilityTraceFunctionBarrierFromHandle(long handle){
        if(handle != 0) {
            CoreUtilityTraceFunctionBarrier object = new CoreUtilityTraceFunctionBarrier();
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            object.mHandle = handle;
            return object;
        }
        return null;
    }

    public long getHandle(){
        return mHandle;
    }
    protected static native void nativeDestroy(long handleId);
    private static native int nativeGetComparisonOperator
            (

                long handle
            );
    /**
     * Converts the native int through fromValue on CoreUtilityAttributeComparisonOperator.
     */
    public CoreUtilityAttributeComparisonOperator getComparisonOperator(){
        CoreUtilityAttributeComparisonOperator result = CoreUtilityAttributeComparisonOperator.fromValue(nativeGetComparisonOperator(

                getHandle()
        ));
        return result;
    }
    private static native long nativeGetTraceFunction
            (

                long handle
            );
    /**
     * Returns null when native code gives back 0. Otherwise it returns a new
     * CoreUtilityTraceFunction wrapper that owns the returned handle and destroys it when disposed
     * or finalized.
     */
    public CoreUtilityTraceFunction getTraceFunction(){
        CoreUtilityTraceFunction result = CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetTraceFunction(

                getHandle()
        ));
        return result;
    }
    private static native long nativeGetValue
            (

                long handle
            );
    /**
     * The compared value comes back as a CoreElement built from the native handle.
     */
    public CoreElement getValue(){
        CoreElement result = CoreElement.createCoreElementFromHandle(nativeGetValue(

                getHandle()
        ));
        return result;
    }
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunctionBarrier.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }
    /**
     * Close the object and destroy the object on the c++ side.
     */
    @Override
    public void close() {
        dispose();
    }
    /**
     * Cleans up any c++ objects owned by this instance. Always call dispose when finished with an instance.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * Only the first call destroys the native barrier. After that the handle reads as 0.
     */
    private void disposeInner(){
        if(mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
