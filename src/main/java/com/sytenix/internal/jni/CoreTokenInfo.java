/*
 * Holds a native token record (access token, expiration date, SSL flag) through a handle and
 * answers read-only queries on it. The public constructor creates the native object from Java
 * values, and the static factory adopts an existing handle; in both cases this object owns the
 * handle. Disposal through close, dispose or the finalizer goes through disposeInner, which frees
 * the native object at most once and then sets mHandle to 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTokenInfo implements Closeable
{
	protected long mHandle;
	/**
	 * Guards disposeInner so the native destroy runs at most once, even if close, dispose and the
	 * finalizer all run, possibly on different threads.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mWeakGlobalReferenceHelper;

	static
	{
		ArcGISEnvironment.initialize();
	}

	public static CoreTokenInfo createCoreTokenInfoFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreTokenInfo nativeObject = new CoreTokenInfo();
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

	protected CoreTokenInfo()
	{
	}

	public long getHandle()
	{
		return mHandle;
	}

	public String getAccessToken()
	{
		long handle = getHandle();
		// Native code returns raw bytes, which are decoded here as UTF-8; a null array becomes a
		// null string.
		byte[] returned = nativeGetAccessToken(handle);
		if (returned != null)
		{
			return new String(returned, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}
	}

	public CoreDateTime getExpirationDate()
	{
		long handle = getHandle();
		long returned = nativeGetExpirationDate(handle);
		return CoreDateTime.createCoreDateTimeFromHandle(returned);
	}

	public boolean getIsSSLRequired()
	{
		long handle = getHandle();
		boolean returned = nativeGetIsSSLRequired(handle);
		return returned;
	}

	public CoreTokenInfo(String accessToken, CoreDateTime expirationDate, boolean isSSLRequired)
	{
		// A null expiration date is passed to native creation as handle 0.
		long expirationDateHandle = 0;
		if (expirationDate != null)
		{
			expirationDateHandle = expirationDate.getHandle();
		}
		mHandle = nativeCreate(accessToken, expirationDateHandle, isSSLRequired);
	}

	/**
	 * This takes a CoreTokenInfo, so it is an overload and not Object.equals. Native code compares
	 * the two handles, and a null argument is sent as 0.
	 */
	public boolean equals(CoreTokenInfo other)
	{
		long handle = getHandle();
		long otherHandle = 0;
		if (other != null)
		{
			otherHandle = other.getHandle();
		}
		boolean returned = nativeEquals(handle, otherHandle);
		return returned;
	}

	public long hash()
	{
		long handle = getHandle();
		long returned = nativeHash(handle);
		return returned;
	}

	public boolean isExpired()
	{
		long handle = getHandle();
		boolean returned = nativeIsExpired(handle);
		return returned;
	}

	@Override
	protected void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreTokenInfo.\n" + e.getMessage());
			e.printStackTrace();
		}
		finally
		{
			super.finalize();
		}
	}

	@Override
	public void close()
	{
		dispose();
	}

	public void dispose()
	{
		disposeInner();
	}

	private void disposeInner()
	{
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	private static native long nativeCreate(String accessToken, long expirationDate, boolean isSSLRequired);
	protected static native void nativeDestroy(long handle);
	private static native boolean nativeEquals(long handle, long other);
	private static native byte[] nativeGetAccessToken(long handle);
	private static native long nativeGetExpirationDate(long handle);
	private static native boolean nativeGetIsSSLRequired(long handle);
	private static native long nativeHash(long handle);
	private static native boolean nativeIsExpired(long handle);
}
