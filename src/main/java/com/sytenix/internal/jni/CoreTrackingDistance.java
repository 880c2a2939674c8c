/*
 * Read-only wrapper over a native distance value. It gives the numeric distance, plus a display
 * string and the linear unit that string uses. It owns one native handle, adopted by the static
 * factory, and releases it once through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackingDistance implements Closeable
{
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mWeakGlobalReferenceHelper;

	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Returns null for a zero handle, so callers such as CoreTrackingProgress.getRemainingDistance
	 * can pass a native result straight through. Otherwise the wrapper takes ownership of the
	 * handle.
	 */
	public static CoreTrackingDistance createCoreTrackingDistanceFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreTrackingDistance nativeObject = new CoreTrackingDistance();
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

	protected CoreTrackingDistance()
	{
	}

	public long getHandle()
	{
		return mHandle;
	}

	public String getDisplayText()
	{
		long handle = getHandle();
		// Native bytes are decoded as UTF-8; a null array gives null rather than an empty string.
		byte[] returned = nativeGetDisplayText(handle);
		if (returned != null)
		{
			return new String(returned, StandardCharsets.UTF_8);
		}
		else
		{
			return null;
		}
	}

	public CoreLinearUnit getDisplayTextUnits()
	{
		long handle = getHandle();
		long returned = nativeGetDisplayTextUnits(handle);
		return CoreLinearUnit.createCoreLinearUnitFromHandle(returned);
	}

	public double getDistance()
	{
		long handle = getHandle();
		double returned = nativeGetDistance(handle);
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
			System.err.println("Error - exception thrown in finalizer of CoreTrackingDistance.\n" + e.getMessage());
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
		// Only the first disposal path destroys the native object, and mHandle is set to 0
		// afterwards.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
			{
				nativeDestroy(getHandle());
			}
			mHandle = 0;
		}
	}

	protected static native void nativeDestroy(long handle);
	private static native byte[] nativeGetDisplayText(long handle);
	private static native long nativeGetDisplayTextUnits(long handle);
	private static native double nativeGetDistance(long handle);
}
