/*
 * Wraps a native token credential in a Java object that holds only a native handle. Static
 * factories start native creation requests and return the pending work as a CoreTask built from
 * the returned handle. Instance methods read from the credential through its handle. The
 * constructor is private, so instances come only from createCoreTokenCredentialFromHandle, which
 * adopts an existing native handle.
 */
package com.sytenix.internal.jni;

public class CoreTokenCredential extends CoreArcGISCredential
{
	/**
	 * Returns null for a zero handle. Otherwise it builds a wrapper and swaps in the given handle,
	 * first destroying any handle the superclass constructor left in mHandle, so the adopted
	 * handle is the only one left.
	 */
	public static CoreTokenCredential createCoreTokenCredentialFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreTokenCredential nativeObject = new CoreTokenCredential();
			if (nativeObject.mHandle != 0)
			{
				nativeDestroy(nativeObject.mHandle);
			}
			nativeObject.mHandle = handle;
			return nativeObject;
		}
		else
		{
			return null;
		}
	}

	private CoreTokenCredential()
	{
		super();
	}

	public int getTokenExpirationInterval()
	{
		long handle = getHandle();
		int returned = nativeGetTokenExpirationInterval(handle);
		return returned;
	}

	public static CoreTask createAsync(String url, String tokenAuthUrl, String tokenData, int originalRequestTimeout)
	{
		long returned = nativeCreateAsync(url, tokenAuthUrl, tokenData, originalRequestTimeout);
		return CoreTask.createCoreTaskFromHandle(returned);
	}

	public static CoreTask createNetworkSecuredAsync(String oAuthClientInfo, String tokenAuthUrl, int originalRequestTimeout)
	{
		long returned = nativeCreateNetworkSecuredAsync(oAuthClientInfo, tokenAuthUrl, originalRequestTimeout);
		return CoreTask.createCoreTaskFromHandle(returned);
	}

	public static CoreTask createWithChallengeAsync(CoreArcGISAuthenticationChallenge challenge, String oAuthClientInfo, String tokenAuthUrl, int originalRequestTimeout)
	{
		// A null challenge reaches native code as handle 0 instead of throwing here.
		long challengeHandle = 0;
		if (challenge != null)
		{
			challengeHandle = challenge.getHandle();
		}
		long returned = nativeCreateWithChallengeAsync(challengeHandle, oAuthClientInfo, tokenAuthUrl, originalRequestTimeout);
		return CoreTask.createCoreTaskFromHandle(returned);
	}

	public CoreTask getTokenInfoAsync()
	{
		long handle = getHandle();
		long returned = nativeGetTokenInfoAsync(handle);
		return CoreTask.createCoreTaskFromHandle(returned);
	}

	private static native int nativeGetTokenExpirationInterval(long handle);
	private static native long nativeCreateAsync(String url, String tokenAuthUrl, String tokenData, int originalRequestTimeout);
	private static native long nativeCreateNetworkSecuredAsync(String oAuthClientInfo, String tokenAuthUrl, int originalRequestTimeout);
	private static native long nativeCreateWithChallengeAsync(long challenge, String oAuthClientInfo, String tokenAuthUrl, int originalRequestTimeout);
	private static native long nativeGetTokenInfoAsync(long handle);
}
