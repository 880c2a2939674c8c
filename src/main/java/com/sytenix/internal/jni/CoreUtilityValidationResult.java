package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Utility network topology validation result
 */
public class CoreUtilityValidationResult implements Closeable {
    /**
     * Constructs an instance wrapping the given native handle
     *
     * @param handle the native handle
     */
    public static CoreUtilityValidationResult createCoreUtilityValidationResultFromHandle(long handle) {
        CoreUtilityValidationResult ret = null;

        // A zero handle returns null rather than a wrapper.
        if(handle != 0) {
            ret = new CoreUtilityValidationResult();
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

    /**
     * Ensures the native object is destroyed at most once across close, dispose and the finalizer.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    protected CoreUtilityValidationResult() {
    }

    /**
     * Indicates whether dirty areas were flagged during the validation.
     */
    public boolean getHasDirtyAreas() {
        // After disposal this passes handle 0 to native code.
        return nativeGetHasDirtyAreas(getHandle());
    }
	
    /**
     * Indicates whether the topology validation produced any errors.
     */
    public boolean getHasErrors() {
        return nativeGetHasErrors(getHandle());
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Exceptions are caught so the finalizer reports them and still calls super.finalize.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityValidationResult.\n" + ex.getMessage());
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
        // Only the first caller to set the flag destroys the handle.
        if (mDisposed.compareAndSet(false, true)) {
            // Access may be in parallel. Need to be careful here.

            long theHandle = getHandle();
            if(theHandle != 0) {
                nativeDestroy(theHandle);
            }
            // After this, getHandle returns 0 for every later call.
            mHandle = 0;
        }
    }

    // Private implementation

    static { ArcGISEnvironment.initialize(); }

	
    protected static native void nativeDestroy(long handle);
	
    private static native boolean nativeGetHasDirtyAreas(long handle);
    private static native boolean nativeGetHasErrors(long handle);
}
