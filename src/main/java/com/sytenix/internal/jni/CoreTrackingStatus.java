/*
 * Wraps a native route-tracking status and reads its fields on demand through the owned handle.
 * Object results are wrapped from native handles. The three progress getters each return a new
 * CoreTrackingProgress that owns its own handle. The instance id is the one value fetched once and
 * cached on the Java side. Disposal through close, dispose or the finalizer frees the native
 * object at most once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackingStatus implements Closeable, CoreInstanceId
{
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Cached instance id, null until getInstanceId first runs. It is volatile so that a value
	 * written by one thread is seen by others.
	 */
	private volatile Long mInstanceId;

	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Returns null for a zero handle; otherwise the wrapper owns the handle until disposed.
	 */
	public static CoreTrackingStatus createCoreTrackingStatusFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreTrackingStatus nativeObject = new CoreTrackingStatus();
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

	protected CoreTrackingStatus()
	{
	}

	public long getHandle()
	{
		return mHandle;
	}

	public boolean getApproachingFinalDestination()
	{
		long handle = getHandle();
		boolean returned = nativeGetApproachingFinalDestination(handle);
		return returned;
	}

	public int getCurrentManeuverIndex()
	{
		long handle = getHandle();
		int returned = nativeGetCurrentManeuverIndex(handle);
		return returned;
	}

	/**
	 * Returns null when native code hands back 0, because createCoreTrackingProgressFromHandle
	 * does so for a zero handle. Each nonzero result is a separate object to dispose.
	 */
	public CoreTrackingProgress getDestinationProgress()
	{
		long handle = getHandle();
		long returned = nativeGetDestinationProgress(handle);
		return CoreTrackingProgress.createCoreTrackingProgressFromHandle(returned);
	}

	public CoreDestinationStatus getDestinationStatus()
	{
		long handle = getHandle();
		int returned = nativeGetDestinationStatus(handle);
		return CoreDestinationStatus.fromValue(returned);
	}

	public CoreLocation getDisplayLocation()
	{
		long handle = getHandle();
		long returned = nativeGetDisplayLocation(handle);
		return CoreLocation.createFromHandle(returned);
	}

	@Override
	public Long getInstanceId()
	{
		// The first call queries native code and boxes the result. Later calls return the cached
		// Long without touching native code, so once cached, the id is still returned after
		// dispose sets the handle to 0. Two threads arriving together may both query native code,
		// and the last write is kept.
		if (mInstanceId == null)
		{
			long handle = getHandle();
			long returned = nativeGetInstanceId(handle);
			mInstanceId = new Long(returned);
		}
		return mInstanceId;
	}

	public boolean getIsOnRoute()
	{
		long handle = getHandle();
		boolean returned = nativeGetIsOnRoute(handle);
		return returned;
	}

	public boolean getIsRouteCalculating()
	{
		long handle = getHandle();
		boolean returned = nativeGetIsRouteCalculating(handle);
		return returned;
	}

	public CoreLocation getLocationOnRoute()
	{
		long handle = getHandle();
		long returned = nativeGetLocationOnRoute(handle);
		return CoreLocation.createFromHandle(returned);
	}

	/**
	 * Wraps the result the same way as getDestinationProgress, so each call yields a separate
	 * CoreTrackingProgress to dispose.
	 */
	public CoreTrackingProgress getManeuverProgress()
	{
		long handle = getHandle();
		long returned = nativeGetManeuverProgress(handle);
		return CoreTrackingProgress.createCoreTrackingProgressFromHandle(returned);
	}

	public int getRemainingDestinationCount()
	{
		long handle = getHandle();
		int returned = nativeGetRemainingDestinationCount(handle);
		return returned;
	}

	public CoreTrackingProgress getRouteProgress()
	{
		long handle = getHandle();
		long returned = nativeGetRouteProgress(handle);
		return CoreTrackingProgress.createCoreTrackingProgressFromHandle(returned);
	}

	public CoreRouteResult getRouteResult()
	{
		long handle = getHandle();
		long returned = nativeGetRouteResult(handle);
		return CoreRouteResult.createCoreRouteResultFromHandle(returned);
	}

	public CoreArray getStopIndexesAtNextDestination()
	{
		long handle = getHandle();
		long returned = nativeGetStopIndexesAtNextDestination(handle);
		return CoreArray.createFromHandle(returned);
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Fallback cleanup for objects that were never closed. An exception is printed, and
		// super.finalize still runs.
		try
		{
			disposeInner();
		}
		catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreTrackingStatus.\n" + e.getMessage());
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
		// compareAndSet admits only the first disposal, so the native destroy runs once; mHandle
		// is then set to 0.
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
	private static native boolean nativeGetApproachingFinalDestination(long handle);
	private static native int nativeGetCurrentManeuverIndex(long handle);
	private static native long nativeGetDestinationProgress(long handle);
	private static native int nativeGetDestinationStatus(long handle);
	private static native long nativeGetDisplayLocation(long handle);
	private static native long nativeGetInstanceId(long handle);
	private static native boolean nativeGetIsOnRoute(long handle);
	private static native boolean nativeGetIsRouteCalculating(long handle);
	private static native long nativeGetLocationOnRoute(long handle);
	private static native long nativeGetManeuverProgress(long handle);
	private static native int nativeGetRemainingDestinationCount(long handle);
	private static native long nativeGetRouteProgress(long handle);
	private static native long nativeGetRouteResult(long handle);
	private static native long nativeGetStopIndexesAtNextDestination(long handle);
}
