package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Wraps a native OAuth user configuration through mHandle. The object owns that handle and
 * releases it once, through close, dispose or finalization.
 */
public class CoreOAuthUserConfiguration implements Closeable, CoreJSONSerializable {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	protected CoreOAuthUserConfiguration() {
	}

	static {
		// Runs when the class is first initialized, which Java guarantees happens before any of
		// its static native methods is called.
		ArcGISEnvironment.initialize();
	}

	/**
	 * Wraps a handle received from native code and takes ownership of it, so it is destroyed when
	 * the wrapper is disposed. A zero handle yields null rather than an empty wrapper.
	 */
	public static CoreOAuthUserConfiguration createCoreOAuthUserConfigurationFromHandle(
			long handle) {
		if (handle == 0) {
			return null;
		} else {
			CoreOAuthUserConfiguration objectToReturn = new CoreOAuthUserConfiguration();
			if (objectToReturn.mHandle != 0)
				nativeDestroy(objectToReturn.mHandle);
			objectToReturn.mHandle = handle;
			return objectToReturn;
		}
	}

	public long getHandle() {
		return mHandle;
	}

	public CoreOAuthUserConfiguration(String clientId, String redirectURL, String portalURL,
			String culture, int refreshTokenExchangeInterval, int refreshTokenExpirationInterval,
			int federatedTokenExpirationInterval, boolean showCancelButton, CoreUserInterfaceStyle userInterfaceStyle,
			boolean preferPrivateWebBrowserSession) {
		// userInterfaceStyle is dereferenced here, so passing null throws NullPointerException
		// before any native object is created.
		mHandle = nativeCreate(clientId, redirectURL, portalURL, culture,
				refreshTokenExchangeInterval, refreshTokenExpirationInterval,
				federatedTokenExpirationInterval, showCancelButton, userInterfaceStyle.getValue(),
				preferPrivateWebBrowserSession);
	}

	private static native long nativeCreate(String nativeClientId, String nativeRedirectURL,
			String nativePortalURL, String nativeCulture, int nativeRefreshTokenExchangeInterval,
			int nativeRefreshTokenExpirationInterval, int nativeFederatedTokenExpirationInterval,
			boolean nativeShowCancelButton, int nativeUserInterfaceStyle,
			boolean nativePreferPrivateWebBrowserSession);

	/**
	 * The client id issued by the portal.
	 */
	public String getClientId() {
		// Native strings arrive as UTF-8 bytes, and a null array comes back as a null String. The
		// other byte-array getters follow the same rule.
		byte[] rc = nativeGetClientId(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetClientId(long jniHandle);

	/**
	 * The culture identifier of the user's locale.
	 */
	public String getCulture() {
		byte[] rc = nativeGetCulture(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetCulture(long jniHandle);

	/**
	 * The expiration interval of the federated token.
	 */
	public int getFederatedTokenExpirationInterval() {
		return nativeGetFederatedTokenExpirationInterval(mHandle);
	}

	private static native int nativeGetFederatedTokenExpirationInterval(long jniHandle);

	/**
	 * The portal URL for the user configuration.
	 */
	public String getPortalURL() {
		byte[] rc = nativeGetPortalURL(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetPortalURL(long jniHandle);

	/**
	 * Determines whether a private web browser session is preferred.
	 */
	public boolean getPreferPrivateWebBrowserSession() {
		return nativeGetPreferPrivateWebBrowserSession(mHandle);
	}

	private static native boolean nativeGetPreferPrivateWebBrowserSession(long jniHandle);

	/**
	 * The redirect URL as registered with a given client ID.
	 */
	public String getRedirectURL() {
		byte[] rc = nativeGetRedirectURL(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetRedirectURL(long jniHandle);

	/**
	 * The interval at which the refresh token is exchanged.
	 */
	public int getRefreshTokenExchangeInterval() {
		return nativeGetRefreshTokenExchangeInterval(mHandle);
	}

	private static native int nativeGetRefreshTokenExchangeInterval(long jniHandle);

	/**
	 * The interval for which a refresh token is valid.
	 */
	public int getRefreshTokenExpirationInterval() {
		return nativeGetRefreshTokenExpirationInterval(mHandle);
	}

	private static native int nativeGetRefreshTokenExpirationInterval(long jniHandle);

	/**
	 * Determines whether a cancel button is shown in the login view.
	 */
	public boolean getShowCancelButton() {
		return nativeGetShowCancelButton(mHandle);
	}

	private static native boolean nativeGetShowCancelButton(long jniHandle);

	@Override
	public CoreDictionary getUnknownJSON() {
		// Each call wraps the returned handle in a new CoreDictionary, or returns null for handle
		// 0.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnknownJSON(mHandle));
	}

	private static native long nativeGetUnknownJSON(long jniHandle);

	@Override
	public CoreDictionary getUnsupportedJSON() {
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetUnsupportedJSON(mHandle));
	}

	private static native long nativeGetUnsupportedJSON(long jniHandle);

	/**
	 * Specifies the color scheme to use for UI controls rendered in the login prompt.
	 */
	public CoreUserInterfaceStyle getUserInterfaceStyle() {
		return CoreUserInterfaceStyle
				.fromValue(nativeGetUserInterfaceStyle(mHandle));
	}

	private static native int nativeGetUserInterfaceStyle(long jniHandle);

	/**
	 * Determines whether configuration can be used for a given URL.
	 */
	public boolean canBeUsedForURL(String url) {
		return nativeCanBeUsedForURL(mHandle, url);
	}

	private static native boolean nativeCanBeUsedForURL(long jniHandle, String nativeUrl);

	/**
	 * Compares two OAuth user configurations for equality.
	 */
	public boolean equals(CoreOAuthUserConfiguration oauthUserConfiguration) {
		// This overloads Object.equals rather than overriding it, so collections that use equals
		// and hashCode never call it. A null argument is sent as handle 0.
		return nativeEquals(mHandle,
				(oauthUserConfiguration != null) ? oauthUserConfiguration.getHandle() : 0);
	}

	private static native boolean nativeEquals(long jniHandle, long nativeOauthUserConfiguration);

	/**
	 * Creates OAuth configuration for a given JSON representation of OAuth configuration.
	 */
	public static CoreOAuthUserConfiguration fromJSON(String json) {
		// Returns null when nativeFromJSON gives handle 0. Otherwise the caller owns the new
		// configuration.
		return createCoreOAuthUserConfigurationFromHandle(nativeFromJSON(json));
	}

	private static native long nativeFromJSON(String nativeJson);

	/**
	 * Returns the calculated hash code value.
	 */
	public long hash() {
		// Returns a long and does not override hashCode.
		return nativeHash(mHandle);
	}

	private static native long nativeHash(long jniHandle);

	/**
	 * Serializes OAuth configuration to a JSON string.
	 */
	@Override
	public String toJSON() {
		byte[] rc = nativeToJSON(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeToJSON(long jniHandle);

	protected static native void nativeDestroy(long handle);

	@Override
	protected void finalize() throws Throwable {
		// Any Exception from disposal is logged and swallowed so it does not escape the finalizer.
		// super.finalize runs either way.
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreOAuthUserConfiguration.\n"
							+ e.getMessage());
			e.printStackTrace();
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
		// compareAndSet lets exactly one of close, dispose and the finalizer destroy the handle,
		// even when they race or repeat.
		if (mDisposed.compareAndSet(false, true)) {
			// A wrapper whose handle is 0 has nothing to destroy.
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Zeroing the handle means any later getter passes 0 to native code instead of a
			// released handle.
			mHandle = 0;
		}
	}

}
