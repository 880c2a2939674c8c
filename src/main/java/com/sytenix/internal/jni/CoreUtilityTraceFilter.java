/*
 * Wraps a native trace filter that is addressed by mHandle. It is created either by its
 * constructor through nativeCreate or by adopting a handle in
 * createCoreUtilityTraceFilterFromHandle. Its accessors forward the handle to static native
 * methods. Object values go in as handles, with 0 for null, and come back through the value type's
 * factory. The scope property is the one exception: it crosses as an int enum value. Disposal
 * works the same way as in the configuration wrapper, through one guarded nativeDestroy.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The filter of the trace.
 *
 */
public class CoreUtilityTraceFilter implements Closeable {

    static {
		// Runs the environment's initialize once at class load, before this class makes any native
		// call.
		ArcGISEnvironment.initialize();
    }
    protected long mWeakGlobalReferenceHelper;

    protected long mHandle;

    /**
     * Ensures that nativeDestroy runs for at most one of close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);


    private static native long nativeCreate
            ();
    /**
     * Each call allocates a native filter, including the call made from the factory below.
     */
    public CoreUtilityTraceFilter() {
        mHandle = nativeCreate();
    }

    /**
     * Returns null for a 0 handle. Otherwise it builds an instance, frees the native filter the
     * constructor just created, and takes ownership of the given handle.
     */
    public static CoreUtilityTraceFilter createCoreUtilityTraceFilterFromHandle(long handle){
        if(handle != 0) {
            CoreUtilityTraceFilter object = new CoreUtilityTraceFilter();
            //The object was previously initialised in the constructor. So destroy the
            //existing handle before initialising a new one.
            if (object.mHandle != 0) {
                nativeDestroy(object.mHandle);
            }
            // Overwritten only after the constructor's object is destroyed, so that object is not
            // left unreleased.
            object.mHandle = handle;
            return object;
        }
        return null;
    }

    public long getHandle(){
        return mHandle;
    }
    protected static native void nativeDestroy(long handleId);
    private static native long nativeGetBarriers
            (

                long handle
            );
    /**
     * The barrier condition is wrapped by CoreUtilityTraceCondition.createFromHandle, and the
     * handle is passed on unchecked.
     */
    public CoreUtilityTraceCondition getBarriers(){
        CoreUtilityTraceCondition result = CoreUtilityTraceCondition.createFromHandle(nativeGetBarriers(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetBarriers
            (

                long handle,

                long barriers
            );
    /**
     * Sends a null barriers condition as handle 0.
     */
    public void setBarriers(CoreUtilityTraceCondition barriers){
         nativeSetBarriers(

                  getHandle()
            ,
                barriers == null ? 0 : barriers.getHandle()        );
    }
    private static native long nativeGetBitsetNetworkAttribute
            (

                long handle
            );
    /**
     * The bitset attribute comes back through CoreUtilityNetworkAttribute's factory.
     */
    public CoreUtilityNetworkAttribute getBitsetNetworkAttribute(){
        CoreUtilityNetworkAttribute result = CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetBitsetNetworkAttribute(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetBitsetNetworkAttribute
            (

                long handle,

                long bitsetNetworkAttribute
            );
    public void setBitsetNetworkAttribute(CoreUtilityNetworkAttribute bitsetNetworkAttribute){
         nativeSetBitsetNetworkAttribute(

                  getHandle()
            ,
                bitsetNetworkAttribute == null ? 0 : bitsetNetworkAttribute.getHandle()        );
    }
    private static native long nativeGetFunctionBarriers
            (

                long handle
            );
    /**
     * The function barriers are returned as a CoreVector built from the native handle.
     */
    public CoreVector getFunctionBarriers(){
        CoreVector result = CoreVector.createCoreVectorFromHandle(nativeGetFunctionBarriers(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetFunctionBarriers
            (

                long handle,

                long functionBarriers
            );
    public void setFunctionBarriers(CoreVector functionBarriers){
         nativeSetFunctionBarriers(

                  getHandle()
            ,
                functionBarriers == null ? 0 : functionBarriers.getHandle()        );
    }
    private static native long nativeGetNearestNeighbor
            (

                long handle
            );
    /**
     * Passes the native handle to CoreUtilityNearestNeighbor's factory unchanged.
     */
    public CoreUtilityNearestNeighbor getNearestNeighbor(){
        CoreUtilityNearestNeighbor result = CoreUtilityNearestNeighbor.createCoreUtilityNearestNeighborFromHandle(nativeGetNearestNeighbor(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetNearestNeighbor
            (

                long handle,

                long nearestNeighbor
            );
    public void setNearestNeighbor(CoreUtilityNearestNeighbor nearestNeighbor){
         nativeSetNearestNeighbor(

                  getHandle()
            ,
                nearestNeighbor == null ? 0 : nearestNeighbor.getHandle()        );
    }
    private static native int nativeGetScope
            (

                long handle
            );
    /**
     * The native int is mapped through fromValue. If native code returns an int that no constant
     * carries, the mapping fails and the failure comes out of this getter.
     */
    public CoreUtilityTraversabilityScope getScope(){
        CoreUtilityTraversabilityScope result = CoreUtilityTraversabilityScope.fromValue(nativeGetScope(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetScope
            (

                long handle,

                int scope
            );
    /**
     * Unlike the object setters, this one does not map null to a default. It calls
     * scope.getValue(), so a null scope throws NullPointerException before any native call is
     * made.
     */
    public void setScope(CoreUtilityTraversabilityScope scope){
         nativeSetScope(

                  getHandle()
            ,
                scope.getValue()        );
    }
    /**
     * Releases the native filter if the wrapper is collected without close. Exceptions are
     * printed, and super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFilter.\n" + e.getMessage());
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
     * The first caller flips mDisposed and frees the handle if it is nonzero. Any later caller
     * does nothing, and getHandle returns 0 from then on.
     */
    private void disposeInner(){
        if(mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
