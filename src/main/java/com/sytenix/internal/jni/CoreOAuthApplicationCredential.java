package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A credential for OAuth 2.0 applications.
 */
public class CoreOAuthApplicationCredential extends CoreArcGISCredential {

    /**
     * Creates a new CoreOAuthApplicationCredential instance from an existing JNI handle.
     * <br>WARNING: internal-use-only This constructor is only for internal use by the SDK.
     *
     * @param handle Backing JNI handle for Core objects
     * @return the new instance, or null if the handle is 0
     */
    public static CoreOAuthApplicationCredential createCoreOAuthApplicationCredentialFromHandle(long handle) {
        // A zero handle yields null.
        if (handle != 0) {
            CoreOAuthApplicationCredential oAuthApplicationCredential = new CoreOAuthApplicationCredential();

            // Any native object already held is released before the given handle is adopted, so it
            // is not leaked.
            if (oAuthApplicationCredential.mHandle != 0) {
                nativeDestroy(oAuthApplicationCredential.mHandle);
            }

            // The wrapper now owns the adopted handle.
            oAuthApplicationCredential.mHandle = handle;
            return oAuthApplicationCredential;
        }
        else {
            return null;
        }
    }

    /**
     * Private, so outside code can only obtain instances through the handle factory.
     */
    private CoreOAuthApplicationCredential() {
    }

    /**
     * The client ID associated with the registered application.
     */
    public String getClientId() {
        // A null byte array from native code is returned as null. Otherwise the bytes are decoded
        // as UTF-8.
        byte[] bytes = nativeGetClientId(getHandle());

        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The portal URL.
     */
    public String getPortalURL() {
        // A null byte array from native code is returned as null. Otherwise the bytes are decoded
        // as UTF-8.
        byte[] bytes = nativeGetPortalURL(getHandle());

        if (bytes != null) {
            return new String(bytes, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * The expiration interval of the token.
     */
    public int getTokenExpirationInterval() {
        return nativeGetTokenExpirationInterval(getHandle());
    }

    /**
     * Creates a new credential asynchronously.
     *
     * @param clientId                              The client ID associated with the registered application.
     * @param redirectUri                           The redirect URI.
     * @param portalUrl                             The portal URL.
     * @param tokenExpirationIntervalInMinutes      The expiration interval of the token.
     */
    public static CoreTask createAsync(String clientId, String redirectUri, String portalUrl, int tokenExpirationIntervalInMinutes) {
        // No credential is returned directly. It is produced by the returned task, and the
        // interval argument is in minutes.
        return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(clientId, redirectUri, portalUrl, tokenExpirationIntervalInMinutes));
    }

    /**
     * Gets the token info for the application asynchronously.
     */
    public CoreTask getTokenInfoAsync() {
        // The token info is produced by the returned task, not by this call.
        return CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(getHandle()));
    }

    private static native long nativeCreateAsync(String clientId, String redirectUri, String portalUrl, int tokenExpirationIntervalInMinutes);

    private static native byte[] nativeGetClientId(long handle);

    private static native byte[] nativeGetPortalURL(long handle);

    private static native int nativeGetTokenExpirationInterval(long handle);

    private static native long nativeGetTokenInfoAsync(long handle);

}
