package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Represents a restriction attribute associated with a road (e.g., length limits, speed limits, etc.).
 * 
 */
public class CoreRestrictionAttribute implements Closeable {

    static {
        // Runs once when the class loads, so the environment is initialized before any native
        // method here is called.
        ArcGISEnvironment.initialize();
    }

    // The WeakRefHelper
    protected long mWeakGlobalReferenceHelper;

    protected long mHandle;

    /**
     * Get the handle to the core object.  Should only be used for passing to native methods.
     *
     * @return handle to core object
     */
    public long getHandle() {
        return this.mHandle;
    }

    /**
     * Protected constructor method
     */
    protected CoreRestrictionAttribute() {
    }

    /**
     * Static instantiation method
     * 
     * @return CoreRestrictionAttribute
     */
    public static CoreRestrictionAttribute createCoreRestrictionAttributeFromHandle(long ptr) {

        // The protected constructor creates no native object; a zero handle yields null rather
        // than an empty wrapper.
        if (ptr == 0) {
            return null;
        }

        // mHandle starts at 0 here, so the free-old-handle branch below never fires for this
        // class.
        CoreRestrictionAttribute newObject = new CoreRestrictionAttribute();

        // Free the old handle
        if (newObject.mHandle != 0) {
            nativeDestroy(newObject.mHandle);
        }

        // The wrapper now owns ptr and destroys it on dispose, close or finalization.
        newObject.mHandle = ptr;
        return newObject;
    }

    /**
     * Returns the parameter values for this restriction attribute.
     */
    public CoreDictionary getParameterValues() {

        // Marshall the result
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameterValues(getHandle()));
    }

    private static native long nativeGetParameterValues(long instancePtr);

    /**
     * Returns the restriction usage parameter name for this restriction attribute.
     */
    public String getRestrictionUsageParameterName() {

        // Marshall the result
        String mResult = null;

        byte[] restrictionUsageParameterNameBytes = nativeGetRestrictionUsageParameterName(getHandle());
        // A null byte array gives a null name, not an empty string.
        if (restrictionUsageParameterNameBytes != null) {
            mResult = new String(restrictionUsageParameterNameBytes, StandardCharsets.UTF_8);
        }
        return mResult;
    }

    private static native byte[] nativeGetRestrictionUsageParameterName(long instancePtr);

    protected static native void nativeDestroy(long nativeHandle);

    // Lifecycle methods

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     *  For internal use only
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreRestrictionAttribute.\n" + e.getMessage());
            e.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    /**
     * Closes this resource, relinquishing any underlying resources.
     * This method is invoked automatically on objects managed by the
     * try-with-resources statement.
     */
    @Override
    public void close() {
        dispose();
    }

    /**
     * Manually free the resources associated with this object.
     */
    public void dispose() {

        disposeInner();
    }

    private void disposeInner() {

        // Teardown runs once only, whichever of dispose, close or the finalizer gets here first.
        if (mDisposed.compareAndSet(false, true)) {

            // Free the native resources and handle
            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

}
