package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native tier group handle. The handle is destroyed once, by close,
 * dispose or finalization.
 */
public class CoreUtilityTierGroup implements Closeable, CoreInstanceId {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    static {
        // initialize the environment before any native call
        ArcGISEnvironment.initialize();
    }

    protected CoreUtilityTierGroup() {
    }

    /**
     * Creates a Java wrapper from the given handle.
     * @param handle the handle to wrap
     * @return returns the new Java wrapper
     */
    public static CoreUtilityTierGroup createCoreUtilityTierGroupFromHandle(long handle){
        if(handle != 0) {
			CoreUtilityTierGroup coreUtilityTierGroup = new CoreUtilityTierGroup();
			// A fresh wrapper always has mHandle 0, so no destroy happens here. The wrapper adopts
			// the given handle.
			if (coreUtilityTierGroup.mHandle != 0) nativeDestroy(coreUtilityTierGroup.mHandle);
			coreUtilityTierGroup.mHandle = handle;
			return coreUtilityTierGroup;
		}
		else {
			// A zero handle yields null.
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

    private volatile Long mInstanceId;

    @Override
    public Long getInstanceId() {
      // Lazily cached; concurrent callers may each query the native id.
      if (mInstanceId == null) {
          mInstanceId = nativeGetInstanceId(getHandle());
      }
      return mInstanceId;
    }

    public String getName() {
        byte[] bytes = nativeGetName(getHandle());
        if(bytes != null) {
            // The name is decoded from UTF-8. Null bytes give a null name.
            return new String(bytes, StandardCharsets.UTF_8);
        }
        else
            return null;
    }

    public CoreArray getTiers() {
        // The returned CoreArray wraps a separate native handle.
        return CoreArray.createFromHandle(nativeGetTiers(getHandle()));
    }

    public CoreUtilityTier getTier(String name) {
        // The name is passed unchanged, including null. A zero native handle yields null. A
        // returned tier is a separate owner and must be closed on its own.
        return CoreUtilityTier.createCoreUtilityTierFromHandle(nativeGetTier(getHandle(), name ));
    }

    /**
     * Cleans up any resources held by this object.
     */
    @Override
    protected void finalize() throws Throwable{
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTierGroup.\n" + ex.getMessage());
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
        // Disposal runs at most once. After it runs, the handle reads 0 for every later native
        // call.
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
    private static native long nativeGetInstanceId(long handle);
    private static native byte[] nativeGetName(long handle);
    private static native long nativeGetTiers(long handle);
    private static native long nativeGetTier(long handle, String name);
}
