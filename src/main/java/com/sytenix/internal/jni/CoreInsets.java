/*
 * Wraps a native insets object of four doubles (top, right, bottom, left) behind a long handle.
 * The public constructor creates the native object and the factory adopts an existing handle.
 * Every getter and setter forwards mHandle to a static native method. The native object is freed
 * by disposeInner, reached through close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreInsets implements Closeable
{
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Flips once in disposeInner, so the native object is destroyed at most once, even if several
	 * threads or the finalizer race to dispose.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Leaves mHandle at 0 so the factory can install an adopted handle.
	 */
	protected CoreInsets()
	{
		// prevent instantiation without handle
	}

	public CoreInsets(
		double top,
		double right,
		double bottom,
		double left)
	{
		mHandle = nativeCreate(
			top,
			right,
			bottom,
			left);
	}

	/**
	 * Wraps an existing handle without creating a native object, and the wrapper destroys it on
	 * dispose. A handle of 0 yields null rather than an empty wrapper.
	 */
	public static CoreInsets createCoreInsetsFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreInsets obj = new CoreInsets();
			if (obj.mHandle != 0)
				nativeDestroy(obj.mHandle);
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public long getHandle()
	{
		return mHandle;
	}

	public double getBottom()
	{
		return nativeGetBottom(getHandle());
	}

	public void setBottom(double value)
	{
		nativeSetBottom(getHandle(), value);
	}

	public double getLeft()
	{
		return nativeGetLeft(getHandle());
	}

	public void setLeft(double value)
	{
		nativeSetLeft(getHandle(), value);
	}

	public double getRight()
	{
		return nativeGetRight(getHandle());
	}

	public void setRight(double value)
	{
		nativeSetRight(getHandle(), value);
	}

	public double getTop()
	{
		return nativeGetTop(getHandle());
	}

	public void setTop(double value)
	{
		nativeSetTop(getHandle(), value);
	}

	public boolean getIsEmpty()
	{
		return nativeGetIsEmpty(getHandle());
	}

	@SuppressWarnings("deprecation")
	protected void finalize() throws Throwable
	{
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreInsets.\n" + e.getMessage());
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
		// Only the first caller gets past compareAndSet, so close followed by the finalizer does
		// nothing the second time.
		if (mDisposed.compareAndSet(false, true))
		{
			if (getHandle() != 0)
				nativeDestroy(getHandle());
			// After this, getters and setters pass 0 to native code rather than the destroyed
			// handle.
			mHandle = 0;
		}
	}

	private static native long nativeCreate (
		double top,
		double right,
		double bottom,
		double left);

	protected static native void nativeDestroy (long handle);

	private static native double nativeGetBottom (long handle);

	private static native double nativeGetLeft (long handle);

	private static native double nativeGetRight (long handle);

	private static native double nativeGetTop (long handle);

	private static native void nativeSetBottom (long handle, double value);

	private static native void nativeSetLeft (long handle, double value);

	private static native void nativeSetRight (long handle, double value);

	private static native void nativeSetTop (long handle, double value);

	private static native boolean nativeGetIsEmpty (long handle);

	static
	{
		// Runs at class initialization, before any constructor or static native method of this
		// class can be called.
		ArcGISEnvironment.initialize();
	}
}
