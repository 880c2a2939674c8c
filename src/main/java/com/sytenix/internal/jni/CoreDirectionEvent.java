/*
 * Wraps a native direction event through a long handle and exposes read-only accessors for its
 * arrival time, time shift, messages, text and point geometry. Object results are wrapped by their
 * own factory methods, and text arrives as a UTF-8 byte array. Ownership of the handle starts in
 * the static factory and ends in disposeInner, which an atomic flag limits to a single run.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds information about a direction event.
 */
public class CoreDirectionEvent implements Closeable
{
	protected CoreDirectionEvent()
	{
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public static CoreDirectionEvent createCoreDirectionEventFromHandle(long handle)
	{
		CoreDirectionEvent coreObj = null;
		// A zero handle returns null, so there is no wrapper around an empty native object.
		if(handle != 0)
		{
			coreObj = new CoreDirectionEvent();
			if (coreObj.mHandle != 0)
			{
					nativeDestroy(coreObj.mHandle);
			}
			// The new wrapper takes ownership of the handle it is given.
			coreObj.mHandle = handle;
		}
		return coreObj;
	}

	/**
	 * Get mHandle
	 */
	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * The estimated arrival time.
	 */
	public CoreDateTime getEstimatedArrivalTime()
	{
		return CoreDateTime.createCoreDateTimeFromHandle(nativeGetEstimatedArrivalTime(getHandle()));
	}

	/**
	 * The shift of the estimated arrival time.
	 */
	public double getEstimatedArrivalTimeShift()
	{
		// The native double is returned unchanged, with no conversion on the Java side.
		return nativeGetEstimatedArrivalTimeShift(getHandle());
	}

	/**
	 * A collection of event messages.
	 */
	public CoreArray getEventMessages()
	{
		return CoreArray.createFromHandle(nativeGetEventMessages(getHandle()));
	}

	/**
	 * The event text.
	 */
	public String getEventText()
	{
		byte[] resultByteArray;
		String strOut = null;
		resultByteArray = nativeGetEventText(getHandle());
		// A null byte array gives a null string rather than an empty one.
		if (resultByteArray != null)
		{
			strOut = new String( resultByteArray, StandardCharsets.UTF_8 );
		}
		return strOut;
	}

	/**
	 * The point geometry of the event.
	 */
	public CorePoint getGeometry()
	{
		return CorePoint.createCorePointFromHandle(nativeGetGeometry(getHandle()));
	}

	/**
	 * Acts as a fallback release when close or dispose was never called; errors are only printed.
	 */
	protected void finalize() throws Throwable
	{
			try
			{
					disposeInner();
			}
			catch(Exception e)
			{
					System.err.println("Error - exception thrown in finalizer of CoreDirectionEvent.\n" + e.getMessage());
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
			// The flag flips once, so repeated dispose calls never destroy the handle twice.
			if(mDisposed.compareAndSet(false, true))
			{
					if(getHandle() != 0)
					{
							nativeDestroy(getHandle());
					}
					// Clearing the handle makes later accessor calls pass 0 to native code.
					mHandle = 0;
			}
	}


	// Native methods
	protected native static void nativeDestroy(long nativeHandle);
	private native static long nativeGetEstimatedArrivalTime(long nativeHandle);
	private native static double nativeGetEstimatedArrivalTimeShift(long nativeHandle);
	private native static long nativeGetEventMessages(long nativeHandle);
	private native static byte[] nativeGetEventText(long nativeHandle);
	private native static long nativeGetGeometry(long nativeHandle);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Initializes the environment when the class loads, before native calls are made.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}
}
