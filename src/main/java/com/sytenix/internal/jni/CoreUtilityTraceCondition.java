package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base wrapper for trace condition handles. It owns its handle and destroys it at most once.
 */
public class CoreUtilityTraceCondition implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    static {
        // initialize the environment before any native call
        ArcGISEnvironment.initialize();
    }

    protected CoreUtilityTraceCondition() {
    }

    /**
     * Creates a Java wrapper of the matching subclass from the given handle.
     * @param handle the handle to wrap
     * @return returns the new Java wrapper
     */
    public static CoreUtilityTraceCondition createFromHandle(long handle){
        if(handle != 0) {
            // The native object type picks the wrapper subclass. An unknown code throws inside
            // fromValue before the switch is reached.
            CoreUtilityTraceConditionType traceConditionType = 
                CoreUtilityTraceConditionType.fromValue(nativeGetObjectType(handle));	
			switch (traceConditionType) {
				case UTILITYNETWORKATTRIBUTECOMPARISON: {
					return com.sytenix.internal.jni.CoreUtilityNetworkAttributeComparison.createCoreUtilityNetworkAttributeComparisonFromHandle(handle);
				}
				case UTILITYCATEGORYCOMPARISON: {
					return com.sytenix.internal.jni.CoreUtilityCategoryComparison.createCoreUtilityCategoryComparisonFromHandle(handle);
				}
				case UTILITYTRACEANDCONDITION: {
					return CoreUtilityTraceAndCondition.createCoreUtilityTraceAndConditionFromHandle(handle);
				}
				case UTILITYTRACEORCONDITION: {
					return CoreUtilityTraceOrCondition.createCoreUtilityTraceOrConditionFromHandle(handle);
				}
				// All four current constants have cases here. This is reached only if a constant
				// is added to the enum without a matching case.
				default:
					throw new UnsupportedOperationException("Unable to create Java wrapper for handle of type: " + traceConditionType.toString());
			}
		}
		else {
			// A zero handle yields null, never a wrapper.
			return null;
		}
    }

    /**
     * Creates a Java wrapper from the given handle.
     * @param handle the handle to wrap
     * @return returns the new Java wrapper
     */
    public static CoreUtilityTraceCondition createCoreUtilityTraceConditionFromHandle(long handle){
        if(handle != 0) {
			CoreUtilityTraceCondition coreUtilityTraceCondition = new CoreUtilityTraceCondition();
			// A fresh wrapper has mHandle 0, so no destroy runs. Unlike createFromHandle, this
			// always builds the base type.
			if (coreUtilityTraceCondition.mHandle != 0) nativeDestroy(coreUtilityTraceCondition.mHandle);
			coreUtilityTraceCondition.mHandle = handle;
			return coreUtilityTraceCondition;
		}
		else {
			return null;
		}
    }

    /**
     * Gets the handle for the Java wrapper.
     * @return the value of the handle
     */
    public long getHandle(){
        return this.mHandle;
    }

    public CoreUtilityTraceConditionType getObjectType() {
        return CoreUtilityTraceConditionType.fromValue(nativeGetObjectType(getHandle()));
    }

    /**
     * Cleans up any resources held by this object.
     */
    @Override
    protected void finalize() throws Throwable{
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTraceCondition.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes and disposes of the resources held by this object.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * This is the hook to dispose any resources held by this instance. It
     * calls {@link #disposeInner()} to free any resources.
     */
    public void dispose() {
        disposeInner();
    }

    /**
     * If the native handle in this instance is not null and has not
     * already been destroyed, then call the native method to destroy the native
     * instance that this Java object wraps.
     */
    private void disposeInner() {
        // compareAndSet keeps a close and a finalizer from both destroying the handle. Afterward
        // the handle reads 0.
        if (mDisposed.compareAndSet(false, true)) {
            // If the handle is actually set:
            if (getHandle() != 0){
                // Call the native method to destroy the object instance.
                nativeDestroy(getHandle());
            }
    
            // Reset the handle to zero.
            mHandle = 0;
        }
    }
    
    // Native method(s)
    protected static native void nativeDestroy(long handle);
    private static native int nativeGetObjectType(long handle);
}
