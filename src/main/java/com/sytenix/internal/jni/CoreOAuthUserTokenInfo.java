/*
 * Read-only wrapper over native OAuth token data: the access token, the refresh token, the
 * access-token and refresh-token expiration dates, the refresh exchange date and an SSL-required
 * flag. Dates come back as CoreDateTime wrappers built from native handles. Equality and hashing
 * are computed natively from the handles. The handle is adopted through the factory method and
 * released once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreOAuthUserTokenInfo implements Closeable {

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Set only by disposeInner, so repeated or concurrent disposal destroys the native token info
	 * once.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	static {
		// Ensures the environment is initialized before the first native call made by this class.
		ArcGISEnvironment.initialize();
	}

	protected CoreOAuthUserTokenInfo() {
	}

	public static CoreOAuthUserTokenInfo createCoreOAuthUserTokenInfoFromHandle(
			long handle) {
		// Zero stands for no token info, which this factory reports as null.
		if (handle == 0) {
			return null;
		} else {
			CoreOAuthUserTokenInfo objectToReturn = new CoreOAuthUserTokenInfo();
			if (objectToReturn.mHandle != 0)
				nativeDestroy(objectToReturn.mHandle);
			objectToReturn.mHandle = handle;
			return objectToReturn;
		}
	}

	public long getHandle() {
		return mHandle;
	}

	public String getAccessToken() {
		byte[] rc = nativeGetAccessToken(mHandle);
		// Decodes the native UTF-8 bytes of the token; a null array from native code yields null.
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetAccessToken(long jniHandle);

	/**
	 * The expiration date of the current access token.
	 */
	public CoreDateTime getExpirationDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetExpirationDate(mHandle));
	}

	private static native long nativeGetExpirationDate(long jniHandle);

	/**
	 * Determines whether SSL is required for the currently signed-in user.
	 */
	public boolean getIsSSLRequired() {
		return nativeGetIsSSLRequired(mHandle);
	}

	private static native boolean nativeGetIsSSLRequired(long jniHandle);

	/**
	 * The refresh token for the signed-in user.
	 */
	public String getRefreshToken() {
		byte[] rc = nativeGetRefreshToken(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetRefreshToken(long jniHandle);

	/**
	 * The date of the refresh token exchange for the signed-in user.
	 */
	public CoreDateTime getRefreshTokenExchangeDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetRefreshTokenExchangeDate(mHandle));
	}

	private static native long nativeGetRefreshTokenExchangeDate(long jniHandle);

	/**
	 * The expiration date of the refresh token for the signed-in user.
	 */
	public CoreDateTime getRefreshTokenExpirationDate() {
		return CoreDateTime.createCoreDateTimeFromHandle(
				nativeGetRefreshTokenExpirationDate(mHandle));
	}

	private static native long nativeGetRefreshTokenExpirationDate(long jniHandle);

	/**
	 * Compares OAuth user token info for equality.
	 */
	public boolean equals(CoreOAuthUserTokenInfo oauthUserTokenInfo) {
		// This overloads rather than overrides Object.equals, so collections still use identity. A
		// null argument is sent to native code as handle 0.
		return nativeEquals(mHandle,
				(oauthUserTokenInfo != null) ? oauthUserTokenInfo.getHandle() : 0);
	}

	private static native boolean nativeEquals(long jniHandle, long nativeOauthUserTokenInfo);

	/**
	 * Returns the calculated hash code value.
	 */
	public long hash() {
		// Hash value computed natively as a long. It is separate from Object.hashCode, which this
		// class does not override.
		return nativeHash(mHandle);
	}

	private static native long nativeHash(long jniHandle);

	protected static native void nativeDestroy(long handle);

	@Override
	protected void finalize() throws Throwable {
		try {
			disposeInner();
		} catch (Exception e) {
			System.err.println(
					"Error - exception thrown in finalizer of CoreOAuthUserTokenInfo.\n"
							+ e.getMessage());
			e.printStackTrace();
		} finally {
			// The finally block guarantees the superclass finalizer runs whatever disposal does.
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
		// compareAndSet lets only the first caller through, so a second close is harmless.
		if (mDisposed.compareAndSet(false, true)) {
			if (getHandle() != 0)
				nativeDestroy(getHandle());

			// Zeroed after destruction so the freed handle is never passed to native code again.
			mHandle = 0;
		}
	}

}
