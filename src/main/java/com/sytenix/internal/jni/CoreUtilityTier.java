package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Java wrapper that owns one native utility tier handle. The handle is destroyed once, by close,
 * dispose or finalization, whichever runs first.
 */
public class CoreUtilityTier implements Closeable, CoreInstanceId {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    
    static {
        // initialize the environment before any native call
        ArcGISEnvironment.initialize();
    }

    protected CoreUtilityTier() {
    }

    /**
     * Creates a Java wrapper from the given handle.
     * @param handle the handle to wrap
     * @return returns the new Java wrapper
     */
    public static CoreUtilityTier createCoreUtilityTierFromHandle(long handle){
        if(handle != 0) {
			CoreUtilityTier coreUtilityTier = new CoreUtilityTier();
			// The protected constructor leaves mHandle at 0, so this destroy never runs here. The
			// new wrapper takes ownership of the given handle.
			if (coreUtilityTier.mHandle != 0) nativeDestroy(coreUtilityTier.mHandle);
			coreUtilityTier.mHandle = handle;
			return coreUtilityTier;
		}
		else {
			// A zero handle yields null rather than a wrapper around nothing.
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
            // The native name arrives as UTF-8 bytes, and null bytes map to a null name.
            return new String(bytes, StandardCharsets.UTF_8);
        }
        else
            return null;
    }

    public int getRank() {
        return nativeGetRank(getHandle());
    }

    public CoreUtilityTierTopologyType getTopologyType() {
        // fromValue throws UnsupportedOperationException for any native code other than 1 or 2.
        return CoreUtilityTierTopologyType.fromValue(nativeGetTopologyType(getHandle()));
    }

    public CoreUtilityTraceConfiguration getDefaultTraceConfiguration() {
        // A zero native handle gives null. A non-null result owns its own handle and needs its own
        // close.
        return CoreUtilityTraceConfiguration.createCoreUtilityTraceConfigurationFromHandle(nativeGetDefaultTraceConfiguration(getHandle()));
    }

    /**
     * Cleans up any resources held by this object.
     */
    @Override
    protected void finalize() throws Throwable{
        try {
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreUtilityTier.\n" + ex.getMessage());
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
        // compareAndSet makes disposal run at most once, even when close and the finalizer race.
        // After it runs, getHandle returns 0 and the getters pass 0 to native code.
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
    private static native int nativeGetRank(long handle);
    private static native int nativeGetTopologyType(long handle);
    private static native long nativeGetDefaultTraceConfiguration(long handle);
}
