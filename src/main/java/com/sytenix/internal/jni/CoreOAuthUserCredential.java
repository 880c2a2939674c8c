package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Native-backed OAuth user credential. Handle ownership and disposal come from
 * CoreArcGISCredential.
 */
public class CoreOAuthUserCredential extends CoreArcGISCredential {

    /**
     * Handle 0 gives null. Otherwise the returned wrapper takes ownership of the handle.
     */
    public static CoreOAuthUserCredential createCoreOAuthUserCredentialFromHandle(
            long handle) {
        if (handle == 0) {
            return null;
        } else {
            CoreOAuthUserCredential objectToReturn = new CoreOAuthUserCredential();
            if (objectToReturn.mHandle != 0)
                nativeDestroy(objectToReturn.mHandle);
            objectToReturn.mHandle = handle;
            return objectToReturn;
        }
    }

    /**
     * Private, so instances come only from the factory method.
     */
    private CoreOAuthUserCredential() {
    }

    /**
     * The authorization code used for the exchange for the OAuth token.
     */
    public String getAuthorizationCode() {
        byte[] rc = nativeGetAuthorizationCode(mHandle);
        return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
    }

    private static native byte[] nativeGetAuthorizationCode(long jniHandle);

    /**
     * The OAuth configuration that will be used for the OAuth challenge.
     */
    public CoreOAuthUserConfiguration getConfiguration() {
        // Each call returns a new wrapper that owns its own handle, so the caller should close it.
        // Returns null when the native side gives 0.
        return CoreOAuthUserConfiguration.createCoreOAuthUserConfigurationFromHandle(
                nativeGetConfiguration(mHandle));
    }

    private static native long nativeGetConfiguration(long jniHandle);

    /**
     * Creates an OAuthUserCredential asynchronously using the provided OAuth configuration.
     */
    public static CoreTask createAsync(CoreOAuthUserConfiguration configuration) {
        // A null configuration is passed as handle 0. The returned CoreTask wraps the native task,
        // or is null for handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeCreateAsync(
                (configuration != null) ? configuration.getHandle() : 0));
    }

    private static native long nativeCreateAsync(long nativeConfiguration);

    /**
     * Creates an OAuthUserCredential asynchronously using the provided OAuth configuration and a login context
     * object.
     */
    public static CoreTask createWithLoginContextAsync(CoreOAuthUserConfiguration configuration,
            Object loginContext) {
        // Null handling matches createAsync. loginContext is handed to native code as-is.
        return CoreTask.createCoreTaskFromHandle(nativeCreateWithLoginContextAsync(
                (configuration != null) ? configuration.getHandle() : 0, loginContext));
    }

    private static native long nativeCreateWithLoginContextAsync(long nativeConfiguration,
            Object nativeLoginContext);

    /**
     * Fetches the token information for the OAuth user credential.
     */
    public CoreTask getTokenInfoAsync() {
        // The returned task is null when the native call yields handle 0.
        return CoreTask.createCoreTaskFromHandle(nativeGetTokenInfoAsync(mHandle));
    }

    private static native long nativeGetTokenInfoAsync(long jniHandle);

    /**
     * Revokes the Token used for this instance of OAuthUserCredential.
     */
    public CoreTask revokeTokenAsync() {
        return CoreTask.createCoreTaskFromHandle(nativeRevokeTokenAsync(mHandle));
    }

    private static native long nativeRevokeTokenAsync(long jniHandle);

}
