/*
 * Holds a native configuration object of boolean options behind a long handle. Each option is read
 * and written by a get/set pair that forwards the handle to a static native method. There is also
 * a scale mode carried as an int code, and four setters that have no getter. Instances come from
 * the no-argument constructor, which creates a native object, or from the factory, which adopts an
 * existing handle. disposeInner destroys the native object once and zeroes the handle, whether it
 * is reached by close, dispose or the finalizer.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.util.concurrent.atomic.AtomicBoolean;

public class CoreInteractionConfiguration implements Closeable
{
	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;
	/**
	 * Guards disposeInner so nativeDestroy runs at most once per wrapper, even when close and the
	 * finalizer both run or threads race.
	 */
	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	/**
	 * Takes over an existing handle instead of creating a new native object, and the wrapper
	 * destroys that handle on dispose. A handle of 0 returns null.
	 */
	public static CoreInteractionConfiguration createCoreInteractionConfigurationFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreInteractionConfiguration obj = new CoreInteractionConfiguration();
			if (obj.mHandle != 0)
				nativeDestroy(obj.mHandle);
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	public CoreInteractionConfiguration()
	{
		// Each instance built this way owns a freshly created native object, which it frees on
		// dispose.
		mHandle = nativeCreate();
	}


	public long getHandle()
	{
		return mHandle;
	}

	/**
	 * Each get/set pair from here to the scale mode reads or writes one boolean on the native
	 * object. After dispose, the handle passed is 0.
	 */
	public boolean getAllowDeletingSelectedElement()
	{
		return nativeGetAllowDeletingSelectedElement(getHandle());
	}

	public void setAllowDeletingSelectedElement(boolean value)
	{
		nativeSetAllowDeletingSelectedElement(getHandle(), value);
	}

	public boolean getAllowGeometrySelection()
	{
		return nativeGetAllowGeometrySelection(getHandle());
	}

	public void setAllowGeometrySelection(boolean value)
	{
		nativeSetAllowGeometrySelection(getHandle(), value);
	}

	public boolean getAllowMidVertexSelection()
	{
		return nativeGetAllowMidVertexSelection(getHandle());
	}

	public void setAllowMidVertexSelection(boolean value)
	{
		nativeSetAllowMidVertexSelection(getHandle(), value);
	}

	public boolean getAllowMovingSelectedElement()
	{
		return nativeGetAllowMovingSelectedElement(getHandle());
	}

	public void setAllowMovingSelectedElement(boolean value)
	{
		nativeSetAllowMovingSelectedElement(getHandle(), value);
	}

	public boolean getAllowPartCreation()
	{
		return nativeGetAllowPartCreation(getHandle());
	}

	public void setAllowPartCreation(boolean value)
	{
		nativeSetAllowPartCreation(getHandle(), value);
	}

	public boolean getAllowPartSelection()
	{
		return nativeGetAllowPartSelection(getHandle());
	}

	public void setAllowPartSelection(boolean value)
	{
		nativeSetAllowPartSelection(getHandle(), value);
	}

	public boolean getAllowRotatingSelectedElement()
	{
		return nativeGetAllowRotatingSelectedElement(getHandle());
	}

	public void setAllowRotatingSelectedElement(boolean value)
	{
		nativeSetAllowRotatingSelectedElement(getHandle(), value);
	}

	public boolean getAllowScalingSelectedElement()
	{
		return nativeGetAllowScalingSelectedElement(getHandle());
	}

	public void setAllowScalingSelectedElement(boolean value)
	{
		nativeSetAllowScalingSelectedElement(getHandle(), value);
	}

	public boolean getAllowVertexCreation()
	{
		return nativeGetAllowVertexCreation(getHandle());
	}

	public void setAllowVertexCreation(boolean value)
	{
		nativeSetAllowVertexCreation(getHandle(), value);
	}

	public boolean getAllowVertexSelection()
	{
		return nativeGetAllowVertexSelection(getHandle());
	}

	public void setAllowVertexSelection(boolean value)
	{
		nativeSetAllowVertexSelection(getHandle(), value);
	}

	/**
	 * Set and read like the flags above, through its own native pair.
	 */
	public boolean getRequireSelectionBeforeMove()
	{
		return nativeGetRequireSelectionBeforeMove(getHandle());
	}

	public void setRequireSelectionBeforeMove(boolean value)
	{
		nativeSetRequireSelectionBeforeMove(getHandle(), value);
	}

	public CoreGeometryEditorScaleMode getScaleMode()
	{
		// Native code yields an int code that fromValue maps back to the enum constant.
		return CoreGeometryEditorScaleMode.fromValue(nativeGetScaleMode(getHandle()));
	}

	public void setScaleMode(CoreGeometryEditorScaleMode value)
	{
		// The value must not be null, since its int code is read before the native call.
		nativeSetScaleMode(getHandle(), value.getValue());
	}

	/**
	 * This setter and the three after it have no matching getter in this class, so their values
	 * can be written here but not read back through this class.
	 */
	public void setAllowCreation(boolean value)
	{
		nativeSetAllowCreation(getHandle(), value);
	}

	public void setAllowDeletion(boolean value)
	{
		nativeSetAllowDeletion(getHandle(), value);
	}

	public void setAllowSelection(boolean value)
	{
		nativeSetAllowSelection(getHandle(), value);
	}

	public void setAllowTransformation(boolean value)
	{
		nativeSetAllowTransformation(getHandle(), value);
	}

	@SuppressWarnings("deprecation")
	protected void finalize() throws Throwable
	{
		// Any Exception from disposal is printed to standard error rather than thrown out of the
		// finalizer. super.finalize still runs in the finally block.
		try
		{
			disposeInner();
		}
		catch (Exception e)
		{
			System.err.println("Error - exception thrown in finalizer of CoreInteractionConfiguration.\n" + e.getMessage());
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
		// Routes try-with-resources through the same once-only disposal as dispose.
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
				nativeDestroy(getHandle());
			// Later calls on a disposed wrapper pass handle 0 to native code.
			mHandle = 0;
		}
	}

	private static native long nativeCreate ();

	protected static native void nativeDestroy (long handle);

	private static native boolean nativeGetAllowDeletingSelectedElement (long handle);

	private static native void nativeSetAllowDeletingSelectedElement (long handle, boolean value);

	private static native boolean nativeGetAllowGeometrySelection (long handle);

	private static native void nativeSetAllowGeometrySelection (long handle, boolean value);

	private static native boolean nativeGetAllowMidVertexSelection (long handle);

	private static native void nativeSetAllowMidVertexSelection (long handle, boolean value);

	private static native boolean nativeGetAllowMovingSelectedElement (long handle);

	private static native void nativeSetAllowMovingSelectedElement (long handle, boolean value);

	private static native boolean nativeGetAllowPartCreation (long handle);

	private static native void nativeSetAllowPartCreation (long handle, boolean value);

	private static native boolean nativeGetAllowPartSelection (long handle);

	private static native void nativeSetAllowPartSelection (long handle, boolean value);

	private static native boolean nativeGetAllowRotatingSelectedElement (long handle);

	private static native void nativeSetAllowRotatingSelectedElement (long handle, boolean value);

	private static native boolean nativeGetAllowScalingSelectedElement (long handle);

	private static native void nativeSetAllowScalingSelectedElement (long handle, boolean value);

	private static native boolean nativeGetAllowVertexCreation (long handle);

	private static native void nativeSetAllowVertexCreation (long handle, boolean value);

	private static native boolean nativeGetAllowVertexSelection (long handle);

	private static native void nativeSetAllowVertexSelection (long handle, boolean value);

	private static native boolean nativeGetRequireSelectionBeforeMove (long handle);

	private static native void nativeSetRequireSelectionBeforeMove (long handle, boolean value);

	private static native int nativeGetScaleMode (long handle);

	private static native void nativeSetScaleMode (long handle, int value);

	private static native void nativeSetAllowCreation(long handle, boolean value);
	private static native void nativeSetAllowDeletion(long handle, boolean value);
	private static native void nativeSetAllowSelection(long handle, boolean value);
	private static native void nativeSetAllowTransformation(long handle, boolean value);

	static
	{
		// Runs when the class is first initialized, so the environment is set up before any native
		// method here is invoked.
		ArcGISEnvironment.initialize();
	}
}
