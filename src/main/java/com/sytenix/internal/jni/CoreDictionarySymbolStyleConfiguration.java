/*
 * Wraps a native dictionary-style configuration held through a long handle, giving Java access to
 * its name, info text, allowed values and current value. Each accessor passes the handle to a
 * static native method. Array and element results are wrapped through their own factory methods,
 * and byte arrays are decoded as UTF-8 strings. The handle is released once, by close, dispose or
 * the finalizer, and an atomic flag guards against a second release.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.io.Closeable;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Provides configuration options for symbol generation using a dictionary style.
 */
public class CoreDictionarySymbolStyleConfiguration implements Closeable
{
	protected CoreDictionarySymbolStyleConfiguration()
	{
	}

	private final AtomicBoolean mDisposed = new AtomicBoolean(false);

	public static CoreDictionarySymbolStyleConfiguration createCoreDictionarySymbolStyleConfigurationFromHandle(long handle)
	{
		CoreDictionarySymbolStyleConfiguration coreObj = null;
		// A zero handle yields null instead of a wrapper, so callers must check the result.
		if(handle != 0)
		{
			coreObj = new CoreDictionarySymbolStyleConfiguration();
			if (coreObj.mHandle != 0)
			{
					nativeDestroy(coreObj.mHandle);
			}
			// From here on the wrapper owns the handle, and disposing it destroys the native
			// object.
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
	 * An array of acceptable values for this configuration.
	 */
	public CoreArray getDomain()
	{
		return CoreArray.createFromHandle(nativeGetDomain(getHandle()));
	}

	/**
	 * An informational string describing the configuration.
	 */
	public String getInfo()
	{
		byte[] resultByteArray;
		String strOut = null;
		resultByteArray = nativeGetInfo(getHandle());
		// A null native result stays null; any other result is decoded as UTF-8.
		if (resultByteArray != null)
		{
			strOut = new String( resultByteArray, StandardCharsets.UTF_8 );
		}
		return strOut;
	}

	/**
	 * The name of this configuration.
	 */
	public String getName()
	{
		byte[] resultByteArray;
		String strOut = null;
		resultByteArray = nativeGetName(getHandle());
		if (resultByteArray != null)
		{
			strOut = new String( resultByteArray, StandardCharsets.UTF_8 );
		}
		return strOut;
	}

	/**
	 * The value of this configuration.
	 */
	public CoreElement getValue()
	{
		return CoreElement.createCoreElementFromHandle(nativeGetValue(getHandle()));
	}

	public void setValue(CoreElement newValue)
	{
		// A null argument is sent to native code as handle 0.
		nativeSetValue(getHandle() , newValue != null ? newValue.getHandle() : 0L);
		return;
	}

	/**
	 * Exceptions from disposal are logged to stderr and not rethrown, and super.finalize still
	 * runs in the finally block.
	 */
	protected void finalize() throws Throwable
	{
			try
			{
					disposeInner();
			}
			catch(Exception e)
			{
					System.err.println("Error - exception thrown in finalizer of CoreDictionarySymbolStyleConfiguration.\n" + e.getMessage());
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
			// compareAndSet lets only the first of close, dispose or finalize reach nativeDestroy,
			// even when called from different threads.
			if(mDisposed.compareAndSet(false, true))
			{
					if(getHandle() != 0)
					{
							nativeDestroy(getHandle());
					}
					// After disposal getHandle returns 0, so later accessor calls pass 0 to native
					// code.
					mHandle = 0;
			}
	}


	// Native methods
	protected native static void nativeDestroy(long nativeHandle);
	private native static long nativeGetDomain(long nativeHandle);
	private native static byte[] nativeGetInfo(long nativeHandle);
	private native static byte[] nativeGetName(long nativeHandle);
	private native static long nativeGetValue(long nativeHandle);
	private native static void nativeSetValue(long nativeHandle,long nativeHandleArg);

	protected long mHandle;
	protected long mWeakGlobalReferenceHelper;

	/**
	 * Runs environment initialization when the class loads, before any of its native methods can
	 * be called.
	 */
	static
	{
		ArcGISEnvironment.initialize();
	}
}
