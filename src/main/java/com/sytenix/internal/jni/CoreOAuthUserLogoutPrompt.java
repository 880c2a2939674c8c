/*
 * Wraps a native OAuth logout prompt handle, exposing its logout URL, redirect URL and context
 * object. The prompt is answered either with an error or with a flag telling whether logout
 * finished successfully. The factory method adopts a handle supplied by native code. Every
 * accessor forwards mHandle to a static native method. Disposal through close, dispose or finalize
 * destroys the native object once and then zeroes the handle.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOAuthUserLogoutPrompt implements Closeable {

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;
    /**
     * Shared guard for every disposal path, so nativeDestroy is called for the handle at most
     * once.
     */
    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    static {
        // Class loading triggers environment initialization before any native method here is
        // reachable.
        ArcGISEnvironment.initialize();
    }

    protected CoreOAuthUserLogoutPrompt() {
    }

    public static CoreOAuthUserLogoutPrompt createCoreOAuthUserLogoutPromptFromHandle(
            long handle) {
        // Returns null for a zero handle, so callers must check the result before using it.
        if (handle == 0) {
            return null;
        } else {
            CoreOAuthUserLogoutPrompt objectToReturn = new CoreOAuthUserLogoutPrompt();
            if (objectToReturn.mHandle != 0)
                nativeDestroy(objectToReturn.mHandle);
            objectToReturn.mHandle = handle;
            return objectToReturn;
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * The logout context.
     */
    public Object getContext() {
        return nativeGetContext(mHandle);
    }

    private static native Object nativeGetContext(long jniHandle);

    /**
     * The OAuth logout page URL.
     */
    public String getLogoutURL() {
        byte[] rc = nativeGetLogoutURL(mHandle);
        // The native side returns UTF-8 bytes, which are decoded here; null stays null.
        return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetLogoutURL(long jniHandle);

    /**
     * The redirect URL as registered with the client ID.
     */
    public String getRedirectURL() {
        byte[] rc = nativeGetRedirectURL(mHandle);
        return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetRedirectURL(long jniHandle);

    /**
     * Responds to the logout prompt with error information.
     */
    public void respondWithError(Object error) {
        nativeRespondWithError(mHandle, error);
    }

    private static native void nativeRespondWithError(long jniHandle, Object nativeError);

    /**
     * Responds to the logout prompt with user logout status.
     */
    public void respondWithLogoutStatus(boolean finishedSuccessfully) {
        // The boolean goes straight to native code: true reports a finished logout and false an
        // unfinished one.
        nativeRespondWithLogoutStatus(mHandle, finishedSuccessfully);
    }

    private static native void nativeRespondWithLogoutStatus(long jniHandle,
            boolean nativeFinishedSuccessfully);

    protected static native void nativeDestroy(long handle);

    @Override
    protected void finalize() throws Throwable {
        try {
            disposeInner();
        } catch (Exception e) {
            System.err.println(
                    "Error - exception thrown in finalizer of CoreOAuthUserLogoutPrompt.\n"
                            + e.getMessage());
            e.printStackTrace();
        } finally {
            // Always reached, so the superclass finalizer runs even if disposeInner threw.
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
        if (mDisposed.compareAndSet(false, true)) {
            // A handle that is already zero is skipped, but the flag is still set, so later
            // dispose calls do nothing.
            if (getHandle() != 0)
                nativeDestroy(getHandle());

            // After disposal the wrapper keeps living with a zero handle, which getters then pass
            // to native code.
            mHandle = 0;
        }
    }

}
