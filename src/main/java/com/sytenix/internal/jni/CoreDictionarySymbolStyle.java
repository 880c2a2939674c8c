package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Provides access to the styles associated with a dictionary.
 */
public class CoreDictionarySymbolStyle extends CoreSymbolStyle
{
	public static CoreDictionarySymbolStyle createCoreDictionarySymbolStyleFromHandle(long handle)
	{
		// Both static creators below go through this factory, so they return null whenever native
		// code returns handle 0.
		CoreDictionarySymbolStyle coreObj = null;
		if(handle != 0)
		{
			coreObj = new CoreDictionarySymbolStyle();
			// The superclass constructor may have set mHandle; that handle is destroyed before
			// being overwritten.
			if (coreObj.mHandle != 0)
			{
					nativeDestroy(coreObj.mHandle);
			}
			coreObj.mHandle = handle;
		}
		return coreObj;
	}

	private CoreDictionarySymbolStyle()
	{
	}

	/**
	 * Creates a dictionary symbol style from a portal item.
	 */
	public CoreDictionarySymbolStyle(CorePortalItem portalItem)
	{
		mHandle = nativeCreateWithPortalItem(portalItem != null ? portalItem.getHandle() : 0L);
	}

	/**
	 * An array of configurations to be used when generating symbols.
	 */
	public CoreArray getConfigurations()
	{
		return CoreArray.createFromHandle(nativeGetConfigurations(getHandle()));
	}

	/**
	 * The name of the dictionary used to generate symbols.
	 */
	public String getDictionaryName()
	{
		byte[] resultByteArray;
		String strOut = null;
		// A null byte array gives a null name, not an empty string. Bytes are decoded as UTF-8.
		resultByteArray = nativeGetDictionaryName(getHandle());
		if (resultByteArray != null)
		{
			strOut = new String( resultByteArray, StandardCharsets.UTF_8 );
		}
		return strOut;
	}

	/**
	 * An array of symbology field names available for use in symbol generation.
	 */
	public CoreArray getSymbologyFieldNames()
	{
		return CoreArray.createFromHandle(nativeGetSymbologyFieldNames(getHandle()));
	}

	/**
	 * An array of text field names available for use in symbol generation.
	 */
	public CoreArray getTextFieldNames()
	{
		return CoreArray.createFromHandle(nativeGetTextFieldNames(getHandle()));
	}

	/**
	 * Creates a dictionary symbol style from a URL.
	 * @param styleUrl URL to the dictionary style.
	 */
	public static CoreDictionarySymbolStyle createDictionarySymbolStyleFromURL(String styleUrl)
	{
		// The URL string goes to native code as is, null included.
		return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(nativeCreateDictionarySymbolStyleFromURL(styleUrl));
	}

	/**
	 * Creates a dictionary symbol style from a local file.
	 * @param dictionaryStyleResourcePath The local path to the dictionary style file.
	 */
	public static CoreDictionarySymbolStyle createFromFile(String dictionaryStyleResourcePath)
	{
		return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(nativeCreateFromFile(dictionaryStyleResourcePath));
	}

	/**
	 * Generates a symbol asynchronously from the given symbol properties.
	 * @see getSymbologyFieldNames
	 * @see getTextFieldNames
	 */
	public CoreTask getSymbolAsync(CoreDictionary symbolProperties)
	{
		// A null properties dictionary is sent as handle 0. The returned task is null when native
		// code returns handle 0.
		return CoreTask.createCoreTaskFromHandle(nativeGetSymbolAsync(getHandle() , symbolProperties != null ? symbolProperties.getHandle() : 0L));
	}

	// Native methods
	private native static long nativeCreateDictionarySymbolStyleFromURL(String url);
	private native static long nativeCreateFromFile(String resourcePath);
	private native static long nativeCreateWithPortalItem(long portalItem);
	private native static long nativeGetConfigurations(long nativeHandle);
	private native static byte[] nativeGetDictionaryName(long nativeHandle);
	private native static long nativeGetSymbolAsync(long nativeHandle,long nativeHandleArg);
	private native static long nativeGetSymbologyFieldNames(long nativeHandle);
	private native static long nativeGetTextFieldNames(long nativeHandle);

}
