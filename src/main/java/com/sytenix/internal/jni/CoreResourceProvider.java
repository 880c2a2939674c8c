package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The ResourceProvider
 * 
 */
public class CoreResourceProvider implements Closeable {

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
     * Call the native create() method
     */
    private static native long nativeCreate();

    /**
     * Static instantiation method
     * 
     * @return CoreResourceProvider
     */
    public static CoreResourceProvider createCoreResourceProviderFromHandle(long ptr) {

        // A zero handle yields null rather than a wrapper around nothing.
        if (ptr == 0) {
            return null;
        }

        CoreResourceProvider newObject = new CoreResourceProvider();

        // Free the old handle
        if (newObject.mHandle != 0) {
            // The public constructor already called nativeCreate, so this frees that fresh native
            // object before the wrapper adopts ptr.
            nativeDestroy(newObject.mHandle);
        }

        // The wrapper now owns ptr and destroys it on dispose, close or finalization.
        newObject.mHandle = ptr;
        return newObject;
    }

    public CoreResourceProvider() {
        this.mHandle = nativeCreate();
    }

    protected static native void nativeDestroy(long nativeHandle);

    /**
     * Sets the GetResourceStringCallbackListener callback.  To remove the callback, pass in null.
     */
    public void setGetResourceStringCallback(CoreGetResourceStringCallbackListener getResourceStringCallbackListener) {
        
        // Clean up the old GetResourceStringCallback if needed
        disposeGetResourceStringCallback();

        // Passing null only clears; the previous callback was already torn down above.
        if (getResourceStringCallbackListener != null) {

            // Convert the getResourceStringCallbackListener to a WeakReference
            mGetResourceStringCallbackListener = new WeakReference<>(getResourceStringCallbackListener);

            // If the WeakRefHelper has not been initialized yet, create it
            if (this.mWeakGlobalReferenceHelper == 0) {
                // Created once and reused across later callback replacements; destroyed only in
                // disposeInner.
                this.mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }

            // The returned handle is kept so the native callback can be removed later.
            this.mGetResourceStringCallbackHandle = nativeSetGetResourceStringCallback(this.mHandle, this.mWeakGlobalReferenceHelper);
        }
    }

    private static native long nativeSetGetResourceStringCallback(long instancePtr, long weakGlobalReferenceHelper);

    // A WeakReference to the GetResourceStringCallbackListener
    private WeakReference<CoreGetResourceStringCallbackListener> mGetResourceStringCallbackListener;

    // The handle to the GetResourceStringCallbackHandle
    private long mGetResourceStringCallbackHandle = 0;

    /**
     * The onGetResourceString method
     */
    protected void onGetResourceString(byte[] property, byte[] value, long result, long resultElement) {

        // Marshall the result
        CoreArray mResult = CoreArray.createFromHandle(result);

        // Marshall the result element
        CoreElementReference mResultElement = CoreElementReference.createCoreElementReferenceFromHandle(resultElement);

        // Get the callback listener
        CoreGetResourceStringCallbackListener getResourceStringCallbackListener = null;
        // The listener is held weakly and may have been collected; then the else branch runs as if
        // none were set.
        if (mGetResourceStringCallbackListener != null) {
            getResourceStringCallbackListener = mGetResourceStringCallbackListener.get();
        }

        if (getResourceStringCallbackListener != null) {

            // Marshall the property
            String mProperty = new String(property, StandardCharsets.UTF_8);

            // Marshall the value
            String mValue = new String(value, StandardCharsets.UTF_8);
            getResourceStringCallbackListener.getResourceString(mProperty, mValue, mResult, mResultElement);
        } else {
            
            // Dispose unmarshalled result object
            if (mResult != null) {
                // With no live listener nothing receives the result wrappers, so they are disposed
                // here instead of waiting for finalization.
                mResult.dispose();
            }
            
            // Dispose unmarshalled result element object
            if (mResultElement != null) {
                mResultElement.dispose();
            }
        }
    }

    private static native void nativeDestroyResourceProviderGetResourceStringCallback(long instancePtr,
        long getResourceStringCallbackHandle);

    // Lifecycle methods

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    /**
     *  For internal use only
     */
    @Override
    protected void finalize() throws Throwable {
        // Any exception from teardown is logged to stderr, and super.finalize runs regardless.
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println("Error - exception thrown in finalizer of CoreResourceProvider.\n" + e.getMessage());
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

        // compareAndSet lets exactly one of dispose, close or the finalizer run teardown, even
        // when called concurrently or repeatedly.
        if (mDisposed.compareAndSet(false, true)) {

            // Clean up the callbacks
            disposeCallbacks();

            // Free the native resources and handle
            if (this.mWeakGlobalReferenceHelper != 0) {
                // Callbacks were removed just above, before this, because their teardown passes
                // mHandle, which is destroyed below.
                JniHelper.destroyWeakGlobalReferenceHelper(this.mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }

            if (getHandle() != 0) {
                nativeDestroy(getHandle());
            }
            // Zeroed so getHandle reports 0 after disposal.
            mHandle = 0;
        }
    }

    /**
     * Disposes the callbacks
     */
    private void disposeCallbacks() {

        disposeGetResourceStringCallback();
    }

    /**
     * Disposes the GetResourceStringCallbackListener
     */
    private void disposeGetResourceStringCallback() {

        // Zero means no native callback is registered, which makes repeated disposal a no-op.
        if (this.mGetResourceStringCallbackHandle != 0) {
            nativeDestroyResourceProviderGetResourceStringCallback(this.mHandle, this.mGetResourceStringCallbackHandle);
            this.mGetResourceStringCallbackHandle = 0;
            this.mGetResourceStringCallbackListener = null;
        }
    }
}
