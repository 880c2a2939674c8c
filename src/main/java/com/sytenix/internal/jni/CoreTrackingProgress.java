/*
 * Read-only wrapper for progress along a route: remaining distance, remaining time, and the
 * polylines already traversed and still ahead. Each value is fetched from native code on demand
 * through the owned handle. getRemainingDistance returns a CoreTrackingDistance that owns its own
 * native handle and must be disposed separately from this object.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackingProgress implements Closeable
{
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mWeakGlobalReferenceHelper;

	static
	{
		ArcGISEnvironment.initialize();
	}

	public static CoreTrackingProgress createCoreTrackingProgressFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreTrackingProgress nativeObject = new CoreTrackingProgress();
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

	protected CoreTrackingProgress()
	{
	}

	public long getHandle()
	{
		return mHandle;
	}

	public CoreTrackingDistance getRemainingDistance()
	{
		long handle = getHandle();
		long returned = nativeGetRemainingDistance(handle);
		// A zero handle from native code becomes null here. A nonzero handle gets a fresh
		// CoreTrackingDistance on every call, so repeated calls give separate objects to dispose.
		return CoreTrackingDistance.createCoreTrackingDistanceFromHandle(returned);
	}

	public CorePolyline getRemainingGeometry()
	{
		long handle = getHandle();
		long returned = nativeGetRemainingGeometry(handle);
		return CorePolyline.createCorePolylineFromHandle(returned);
	}

	public double getRemainingTime()
	{
		long handle = getHandle();
		double returned = nativeGetRemainingTime(handle);
		return returned;
	}

	public CorePolyline getTraversedGeometry()
	{
		long handle = getHandle();
		long returned = nativeGetTraversedGeometry(handle);
		return CorePolyline.createCorePolylineFromHandle(returned);
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Exceptions from disposal are printed, not rethrown, so super.finalize always runs.
		try
		{
			disposeInner();
		}
		catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreTrackingProgress.\n" + e.getMessage());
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
		// Guarded so the native destroy happens at most once; afterwards every getter sends handle
		// 0.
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
	private static native long nativeGetRemainingDistance(long handle);
	private static native long nativeGetRemainingGeometry(long handle);
	private static native double nativeGetRemainingTime(long handle);
	private static native long nativeGetTraversedGeometry(long handle);
}
