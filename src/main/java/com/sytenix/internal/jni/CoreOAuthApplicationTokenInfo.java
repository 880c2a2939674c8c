package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Instances of this class contain the access token generated for the application.
 */
public class CoreOAuthApplicationTokenInfo implements Closeable{

    /**
     * Set once by disposeInner, so the native object is destroyed only once, even if both dispose
     * and the finalizer run.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);
    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

    static {
        // Ensures the environment is initialized before any native method of this class is called.
        ArcGISEnvironment.initialize();
    }

    /**
     * Creates no native object, so mHandle stays 0 until a handle is adopted.
     */
    protected CoreOAuthApplicationTokenInfo() {}

    /**
     * Creates a new CoreOAuthApplicationTokenInfo instance from an existing JNI handle.
     * <br>WARNING: internal-use-only This constructor is only for internal use by the SDK.
     *
     * @param handle Backing JNI handle for Core objects
     * @return the new instance, or null if the handle is 0
     */
    public static CoreOAuthApplicationTokenInfo createCoreOAuthApplicationTokenInfoFromHandle(long handle) {
        // A zero handle yields null, not an empty wrapper.
        if (handle != 0) {
            CoreOAuthApplicationTokenInfo oAuthApplicationTokenInfo = new CoreOAuthApplicationTokenInfo();

            // mHandle is always 0 here, because the protected constructor allocates nothing.
            if (oAuthApplicationTokenInfo.mHandle != 0) {
                nativeDestroy(oAuthApplicationTokenInfo.mHandle);
            }

            // The wrapper now owns the handle. dispose, close or the finalizer destroys it.
            oAuthApplicationTokenInfo.mHandle = handle;
            return oAuthApplicationTokenInfo;
        }
        else {
            return null;
        }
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
     * The access token generated for the application.
     */
    public String getAccessToken() {
        // A null byte array from native code is returned as null. Otherwise the bytes are decoded
        // as UTF-8.
        byte[] bytes = nativeGetAccessToken(getHandle());

        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The expiration date of the access token.
     */
    public CoreDateTime getExpirationDate() { return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(getHandle())); }

    /**
     * Compares two CoreOAuthApplicationTokenInfo instances and determines if they are equal.
     *
     * @param other Another CoreOAuthApplicationTokenInfo instance, may be null
     */
    public boolean equals(CoreOAuthApplicationTokenInfo other) { return nativeEquals(getHandle(), ((other != null)? other.getHandle() : 0)); }

    /**
     * The hash value of the token info.
     */
    public long hash() { return nativeHash(getHandle()); }

    @Override
    protected void finalize() throws Throwable {
        try {
            // This is a fallback when dispose was never called. Exceptions are printed, not
            // rethrown, so super.finalize still runs.
            disposeInner();
        } catch (Exception ex) {
            System.err.println("Error - exception thrown in finalizer of CoreOAuthApplicationTokenInfo.\n" + ex.getMessage());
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
        if (mDisposed.compareAndSet(false, true)) {
            // Runs once across dispose and finalize. Afterwards mHandle is 0, and accessors pass 0
            // to native code.
            if (getHandle() != 0) { nativeDestroy(getHandle()); }
            mHandle = 0;
        }
    }

    protected static native void nativeDestroy(long mHandle);

    private static native byte[] nativeGetAccessToken(long handle);

    private static native long nativeGetExpirationDate(long handle);

    private static native boolean nativeEquals(long handle, long otherHandle);

    private static native long nativeHash(long handle);

}
