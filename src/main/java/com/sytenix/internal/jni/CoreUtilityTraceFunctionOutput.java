/*
 * Gives read-only access to a native trace function output through mHandle. It has no public
 * constructor: instances come only from the factory, which adopts an existing nonzero handle.
 * getFunction and getResult each forward the handle to native code and wrap what comes back.
 * Disposal releases the handle once, through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The output of a utility trace function.
 *
 */
public class CoreUtilityTraceFunctionOutput implements Closeable {

    static {
		// Runs the environment's initialize once when the class loads.
		ArcGISEnvironment.initialize();
    }
    protected long mWeakGlobalReferenceHelper;

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Used only by the factory. It leaves the handle at 0 until the adopted one is assigned.
     */
    protected CoreUtilityTraceFunctionOutput() {}

    /**
     * Returns null for 0. Otherwise it returns a wrapper that owns the handle and destroys it on
     * dispose or finalization.
     */
    public static CoreUtilityTraceFunctionOutput createCoreUtilityTraceFunctionOutputFromHandle(long handle){
        if(handle != 0) {
            CoreUtilityTraceFunctionOutput object = new CoreUtilityTraceFunctionOutput();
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
    private static native long nativeGetFunction
            (

                long handle
            );
    /**
     * Returns null when native code gives back 0. Otherwise it returns a CoreUtilityTraceFunction
     * that owns that handle.
     */
    public CoreUtilityTraceFunction getFunction(){
        CoreUtilityTraceFunction result = CoreUtilityTraceFunction.createCoreUtilityTraceFunctionFromHandle(nativeGetFunction(

                getHandle()
        ));
        return result;
    }
    private static native long nativeGetResult
            (

                long handle
            );
    /**
     * The computed result is wrapped as a CoreElement from the native handle.
     */
    public CoreElement getResult(){
        CoreElement result = CoreElement.createCoreElementFromHandle(nativeGetResult(

                getHandle()
        ));
        return result;
    }
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunctionOutput.\n" + e.getMessage());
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
     * Destroys the native output at most once, then sets the handle to 0.
     */
    private void disposeInner(){
        if(mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
