/*
 * Exposes a native set of track display settings as get/set pairs, each forwarding straight to
 * native code with this object's handle. Nothing is cached on the Java side, so every getter
 * reflects the native state at the moment of the call. Renderers cross the boundary as handles: a
 * setter takes the given object's handle, and a getter wraps the returned handle through
 * CoreRenderer.createFromHandle. The object owns its handle, and disposal frees it at most once,
 * after which every call carries handle 0.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreTrackDisplayProperties implements Closeable
{
	/**
	 * Native handle owned by this object; it is 0 once disposed.
	 */
	protected long mHandle;
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);
	protected long mWeakGlobalReferenceHelper;

	static
	{
		ArcGISEnvironment.initialize();
	}

	/**
	 * Returns null for a zero handle. Otherwise the new wrapper takes ownership of the given
	 * handle and destroys it when disposed.
	 */
	public static CoreTrackDisplayProperties createCoreTrackDisplayPropertiesFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreTrackDisplayProperties nativeObject = new CoreTrackDisplayProperties();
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

	protected CoreTrackDisplayProperties()
	{
	}

	public long getHandle()
	{
		return mHandle;
	}

	public double getMaximumDuration()
	{
		long handle = getHandle();
		double returned = nativeGetMaximumDuration(handle);
		return returned;
	}

	/**
	 * The value goes to native code unchanged, with no range check here.
	 */
	public void setMaximumDuration(double duration)
	{
		long handle = getHandle();
		nativeSetMaximumDuration(handle, duration);
	}

	public int getMaximumObservations()
	{
		long handle = getHandle();
		int returned = nativeGetMaximumObservations(handle);
		return returned;
	}

	/**
	 * Like setMaximumDuration, this forwards the count without checking it.
	 */
	public void setMaximumObservations(int maximumObservations)
	{
		long handle = getHandle();
		nativeSetMaximumObservations(handle, maximumObservations);
	}

	public CoreRenderer getPreviousObservationRenderer()
	{
		long handle = getHandle();
		long returned = nativeGetPreviousObservationRenderer(handle);
		return CoreRenderer.createFromHandle(returned);
	}

	public void setPreviousObservationRenderer(CoreRenderer previousObservationRenderer)
	{
		long handle = getHandle();
		// A null renderer is sent as handle 0.
		long previousObservationRendererHandle = 0;
		if (previousObservationRenderer != null)
		{
			previousObservationRendererHandle = previousObservationRenderer.getHandle();
		}
		nativeSetPreviousObservationRenderer(handle, previousObservationRendererHandle);
	}

	public boolean getShowPreviousObservations()
	{
		long handle = getHandle();
		boolean returned = nativeGetShowPreviousObservations(handle);
		return returned;
	}

	public void setShowPreviousObservations(boolean showPreviousObservations)
	{
		long handle = getHandle();
		nativeSetShowPreviousObservations(handle, showPreviousObservations);
	}

	public boolean getShowTrackLine()
	{
		long handle = getHandle();
		boolean returned = nativeGetShowTrackLine(handle);
		return returned;
	}

	public void setShowTrackLine(boolean showTrackLine)
	{
		long handle = getHandle();
		nativeSetShowTrackLine(handle, showTrackLine);
	}

	public CoreRenderer getTrackLineRenderer()
	{
		long handle = getHandle();
		long returned = nativeGetTrackLineRenderer(handle);
		return CoreRenderer.createFromHandle(returned);
	}

	public void setTrackLineRenderer(CoreRenderer trackLineRenderer)
	{
		long handle = getHandle();
		long trackLineRendererHandle = 0;
		if (trackLineRenderer != null)
		{
			trackLineRendererHandle = trackLineRenderer.getHandle();
		}
		nativeSetTrackLineRenderer(handle, trackLineRendererHandle);
	}

	@Override
	protected void finalize() throws Throwable
	{
		// Runs disposeInner as a fallback for objects that were never closed. Exceptions are
		// printed rather than thrown, so super.finalize still runs.
		try
		{
			disposeInner();
		}
		catch(Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreTrackDisplayProperties.\n" + e.getMessage());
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

	/**
	 * compareAndSet lets only the first caller through, so close, dispose and the finalizer
	 * together destroy the native object at most once. mHandle is then set to 0, so later getters
	 * and setters pass 0 to native code.
	 */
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

	protected static native void nativeDestroy(long handle);
	private static native double nativeGetMaximumDuration(long handle);
	private static native int nativeGetMaximumObservations(long handle);
	private static native long nativeGetPreviousObservationRenderer(long handle);
	private static native boolean nativeGetShowPreviousObservations(long handle);
	private static native boolean nativeGetShowTrackLine(long handle);
	private static native long nativeGetTrackLineRenderer(long handle);
	private static native void nativeSetMaximumDuration(long handle, double maximumDuration);
	private static native void nativeSetMaximumObservations(long handle, int maximumObservations);
	private static native void nativeSetPreviousObservationRenderer(long handle, long previousObservationRenderer);
	private static native void nativeSetShowPreviousObservations(long handle, boolean showPreviousObservations);
	private static native void nativeSetShowTrackLine(long handle, boolean showTrackLine);
	private static native void nativeSetTrackLineRenderer(long handle, long trackLineRenderer);
}
