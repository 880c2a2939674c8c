/*
 * Wraps a native trace function that combines a function type with a network attribute and,
 * optionally, an area-of-effect barrier condition. The two public constructors pass the enum's int
 * value and the argument handles to different native create methods, using 0 for a null attribute
 * or condition. Once created, only the condition can be changed from Java; the function type and
 * the attribute are read-only. Instances adopted from a handle use the protected empty
 * constructor, and disposal goes through the same guarded nativeDestroy.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A function calculated over the features within a trace.
 *
 */
public class CoreUtilityTraceFunction implements Closeable {

    static {
		// Runs the environment's initialize once, before this class makes any native create or
		// accessor call.
		ArcGISEnvironment.initialize();
    }
    protected long mWeakGlobalReferenceHelper;

    protected long mHandle;

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     * Leaves mHandle at 0 and creates no native object. The factory uses it and then assigns the
     * adopted handle.
     */
    protected CoreUtilityTraceFunction() {}

    private static native long nativeCreateWithAttribute
            (

                int functionType,

                long networkAttribute
            );
    /**
     * The function type is sent as its getValue() int, so a null functionType throws
     * NullPointerException. A null networkAttribute is sent as 0 instead.
     */
    public CoreUtilityTraceFunction(CoreUtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute networkAttribute) {
        mHandle = nativeCreateWithAttribute(
                functionType.getValue()
            ,
                networkAttribute == null ? 0 : networkAttribute.getHandle()        );
    }
    private static native long nativeCreateWithAttributeAndCondition
            (

                int functionType,

                long networkAttribute,

                long areaOfEffectBarrierCondition
            );
    /**
     * Like the two-argument constructor, but it also sends the area-of-effect barrier condition's
     * handle, or 0 when that condition is null.
     */
    public CoreUtilityTraceFunction(CoreUtilityTraceFunctionType functionType, CoreUtilityNetworkAttribute networkAttribute, CoreUtilityTraceCondition areaOfEffectBarrierCondition) {
        mHandle = nativeCreateWithAttributeAndCondition(
                functionType.getValue()
            ,
                networkAttribute == null ? 0 : networkAttribute.getHandle()
            ,
                areaOfEffectBarrierCondition == null ? 0 : areaOfEffectBarrierCondition.getHandle()        );
    }

    /**
     * Returns null for a 0 handle. Otherwise the new wrapper owns the handle and destroys it when
     * disposed or finalized.
     */
    public static CoreUtilityTraceFunction createCoreUtilityTraceFunctionFromHandle(long handle){
        if(handle != 0) {
            CoreUtilityTraceFunction object = new CoreUtilityTraceFunction();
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
    private static native long nativeGetCondition
            (

                long handle
            );
    /**
     * The condition is wrapped through CoreUtilityTraceCondition.createFromHandle, and
     * setCondition below replaces it by handle.
     */
    public CoreUtilityTraceCondition getCondition(){
        CoreUtilityTraceCondition result = CoreUtilityTraceCondition.createFromHandle(nativeGetCondition(

                getHandle()
        ));
        return result;
    }
    private static native void nativeSetCondition
            (

                long handle,

                long condition
            );
    public void setCondition(CoreUtilityTraceCondition condition){
         nativeSetCondition(

                  getHandle()
            ,
                condition == null ? 0 : condition.getHandle()        );
    }
    private static native int nativeGetFunctionType
            (

                long handle
            );
    /**
     * Maps the native int through fromValue. For example, 5 gives MIN, while an int that no
     * constant carries throws UnsupportedOperationException.
     */
    public CoreUtilityTraceFunctionType getFunctionType(){
        CoreUtilityTraceFunctionType result = CoreUtilityTraceFunctionType.fromValue(nativeGetFunctionType(

                getHandle()
        ));
        return result;
    }
    private static native long nativeGetNetworkAttribute
            (

                long handle
            );
    /**
     * There is no matching setter: the attribute can only be chosen through a constructor.
     */
    public CoreUtilityNetworkAttribute getNetworkAttribute(){
        CoreUtilityNetworkAttribute result = CoreUtilityNetworkAttribute.createCoreUtilityNetworkAttributeFromHandle(nativeGetNetworkAttribute(

                getHandle()
        ));
        return result;
    }
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (final Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceFunction.\n" + e.getMessage());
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
     * Frees the native function only on the first call. The handle is then 0, so accessors used
     * afterwards pass 0 to native code.
     */
    private void disposeInner(){
        if(mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }
}
