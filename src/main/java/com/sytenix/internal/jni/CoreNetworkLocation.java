package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Information about a location on a network source.
 */
public class CoreNetworkLocation implements Closeable{

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Ensures the environment is initialized before any native method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates a new CoreNetworkLocation instance from an existing JNI handle.
     * <br>WARNING: internal-use-only This constructor is only for internal use by the SDK.
     *
     * @param handle Backing JNI handle for Core objects
     * @return the new instance, or null if the handle is 0
     */
    public static CoreNetworkLocation createCoreNetworkLocationFromHandle(long handle) {
        if (handle != 0) {
            // The public constructor calls nativeCreate, so the wrapper starts with its own native
            // object.
            CoreNetworkLocation networkLocation = new CoreNetworkLocation();

            // Release the native object made by the constructor before adopting the given handle.
            if (networkLocation.mHandle != 0) {
                nativeDestroy(networkLocation.mHandle);
            }

            // The wrapper now owns the adopted handle. dispose, close or the finalizer destroys
            // it.
            networkLocation.mHandle = handle;
            return networkLocation;
        }
        else {
            return null;
        }
    }

    /**
     * Creates a new CoreNetworkLocation instance.
     */
    public CoreNetworkLocation() {
        // Allocates a native object. The caller must dispose or close this wrapper to release it.
        mHandle = nativeCreate();
    }

    /**
     * WARNING: internal-use-only This class is only for internal API use within other ArcGIS Maps SDK for performance reasons and unsupported for third-party code.
     *
     * <br>Gets the JNI-level handle for this instance.
     */
    public long getHandle() {
        return mHandle;
    }

    /**
     * Indicates whether the location is on the right side of the source.
     */
    public boolean getOnRightSideOfSource() {
        return nativeGetOnRightSideOfSource(getHandle());
    }

    public void setOnRightSideOfSource(boolean value) {
        nativeSetOnRightSideOfSource(getHandle(), value);
    }

    /**
     * The name of the source, or null if there is none.
     */
    public String getSourceName() {
        // A null byte array from native code means no name and is returned as null. Otherwise the
        // bytes are decoded as UTF-8.
        byte[] bytes = nativeGetSourceName(getHandle());

        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    public void setSourceName(String value) {
        nativeSetSourceName(getHandle(), value);
    }

    /**
     * The position on the source object.
     */
    public CoreSourceObjectPosition getSourceObjectPosition() { return CoreSourceObjectPosition.createCoreSourceObjectPositionFromHandle(nativeGetSourceObjectPosition(getHandle())); }

    /**
     * A null position is passed to native code as handle 0.
     */
    public void setSourceObjectPosition(CoreSourceObjectPosition value) { nativeSetSourceObjectPosition(getHandle(), ((value != null)? value.getHandle() : 0)); }

    @Override
    protected void finalize() throws Throwable {
        try {
            // This is a fallback when dispose was never called. Exceptions are printed, not
            // rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreNetworkLocation.\n" + ex.getMessage());
            ex.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void close() {
        // Lets try-with-resources release the native object.
        dispose();
    }

    /**
     * WARNING: internal-use-only This class is only for internal API use within other ArcGIS Maps SDK for performance reasons and unsupported for third-party code.
     *
     * <br>Releases the native object.
     */
    public void dispose() {
        disposeInner();
    }

    private void disposeInner() {
        // Runs once across dispose and finalize. Afterwards mHandle is 0, and every accessor
        // passes 0 to native code.
        if (mDisposed.compareAndSet(false, true)) {
            if (getHandle() != 0) { nativeDestroy(getHandle()); }
            mHandle = 0;
        }
    }

    private static native long nativeCreate();

    protected static native void nativeDestroy(long mHandle);

    private static native boolean nativeGetOnRightSideOfSource(long handle);

    private static native void nativeSetOnRightSideOfSource(long handle, boolean onRightSideOfSource);

    private static native byte[] nativeGetSourceName(long handle);

    private static native void nativeSetSourceName(long handle, String sourceName);

    private static native long nativeGetSourceObjectPosition(long handle);

    private static native void nativeSetSourceObjectPosition(long handle, long sourceObjectPositionHandle);

}
