package com.sytenix.internal.jni;

/**
 * A renderer that uses dictionary-style symbology.
 */
public class CoreDictionaryRenderer extends CoreRenderer
{
	public static CoreDictionaryRenderer createCoreDictionaryRendererFromHandle(long handle)
	{
		// Handle 0 yields null. Otherwise the handle is stored in a new renderer built with the
		// private constructor.
		CoreDictionaryRenderer coreObj = null;
		if(handle != 0)
		{
			coreObj = new CoreDictionaryRenderer();
			// The superclass constructor runs first and may have set mHandle. Any such handle is
			// destroyed before being overwritten so it does not leak.
			if (coreObj.mHandle != 0)
			{
					nativeDestroy(coreObj.mHandle);
			}
			coreObj.mHandle = handle;
		}
		return coreObj;
	}

	/**
	 * Private, so only the factory above uses it, and it assigns mHandle immediately after.
	 */
	private CoreDictionaryRenderer()
	{
	}

	/**
	 * Creates a dictionary renderer from a dictionary symbol style.
	 * @param dictionarySymbolStyle the dictionary style that will be used to generate symbols.
	 */
	public CoreDictionaryRenderer(CoreDictionarySymbolStyle dictionarySymbolStyle)
	{
		// A null style is not rejected here; it is sent to native code as handle 0.
		mHandle = nativeCreateWithDictionarySymbolStyle(dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0L);
	}

	/**
	 * Creates a dictionary renderer with symbology field overrides and text field overrides.
	 * @param dictionarySymbolStyle dictionary style that will be used to generate symbols.
	 * @param symbologyFieldOverrides these fields overrides will be used to populate dictionary symbol properties.
	 * @param textFieldOverrides these field overrides will be used to render feature text.
	 */
	public CoreDictionaryRenderer(CoreDictionarySymbolStyle dictionarySymbolStyle , CoreDictionary symbologyFieldOverrides , CoreDictionary textFieldOverrides)
	{
		// Each of the three arguments may be null, and each null is sent as handle 0
		// independently.
		mHandle = nativeCreateWithDictionarySymbolStyleAndOverrides(dictionarySymbolStyle != null ? dictionarySymbolStyle.getHandle() : 0L , symbologyFieldOverrides != null ? symbologyFieldOverrides.getHandle() : 0L , textFieldOverrides != null ? textFieldOverrides.getHandle() : 0L);
	}

	/**
	 * The dictionary symbol style that will be used to render features.
	 */
	public CoreDictionarySymbolStyle getDictionarySymbolStyle()
	{
		// Every call wraps the returned handle in a new object, so two calls give two distinct
		// wrappers. Handle 0 gives null.
		return CoreDictionarySymbolStyle.createCoreDictionarySymbolStyleFromHandle(nativeGetDictionarySymbolStyle(getHandle()));
	}

	public void setDictionarySymbolStyle(CoreDictionarySymbolStyle newValue)
	{
		nativeSetDictionarySymbolStyle(getHandle() , newValue != null ? newValue.getHandle() : 0L);
		return;
	}

	/**
	 * An Arcade expression that controls the size of symbols and size/position of text.
	 */
	public CoreArcadeExpression getScaleExpression()
	{
		return CoreArcadeExpression.createCoreArcadeExpressionFromHandle(nativeGetScaleExpression(getHandle()));
	}

	public void setScaleExpression(CoreArcadeExpression newValue)
	{
		nativeSetScaleExpression(getHandle() , newValue != null ? newValue.getHandle() : 0L);
		return;
	}

	/**
	 * Dictionary containing symbol overrides that will be used to create feature symbols.
	 */
	public CoreDictionary getSymbologyFieldOverrides()
	{
		// Each call returns a new CoreDictionary that owns the returned handle and destroys it on
		// dispose or finalization.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetSymbologyFieldOverrides(getHandle()));
	}

	public void setSymbologyFieldOverrides(CoreDictionary newValue)
	{
		// Null is sent to native code as handle 0.
		nativeSetSymbologyFieldOverrides(getHandle() , newValue != null ? newValue.getHandle() : 0L);
		return;
	}

	/**
	 * Dictionary containing text field overrides.
	 */
	public CoreDictionary getTextFieldOverrides()
	{
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetTextFieldOverrides(getHandle()));
	}

	public void setTextFieldOverrides(CoreDictionary newValue)
	{
		nativeSetTextFieldOverrides(getHandle() , newValue != null ? newValue.getHandle() : 0L);
		return;
	}

	/**
	 * The maximum map scale at which this renderer's dictionary symbols' text is visible.
	 * @see getTextVisible
	 * @see getTextVisibilityMinScale
	 */
	public double getTextVisibilityMaxScale()
	{
		// Scale values pass through unchanged in both directions. Nothing here checks that min and
		// max are ordered or in any range.
		return (double) nativeGetTextVisibilityMaxScale(getHandle());
	}

	public void setTextVisibilityMaxScale(double newValue)
	{
		nativeSetTextVisibilityMaxScale(getHandle() , newValue);
		return;
	}

	/**
	 * The minimum map scale at which this renderer's dictionary symbols' text is visible.
	 * @see getTextVisibilityMaxScale
	 * @see getTextVisible
	 */
	public double getTextVisibilityMinScale()
	{
		return (double) nativeGetTextVisibilityMinScale(getHandle());
	}

	public void setTextVisibilityMinScale(double newValue)
	{
		nativeSetTextVisibilityMinScale(getHandle() , newValue);
		return;
	}

	/**
	 * Whether a dictionary symbol displays text.
	 * @see getTextVisibilityMinScale
	 * @see getTextVisibilityMaxScale
	 */
	public boolean getTextVisible()
	{
		return (boolean) nativeGetTextVisible(getHandle());
	}

	public void setTextVisible(boolean newValue)
	{
		// Only toggles text; the min and max scale settings are stored separately and left as they
		// are.
		nativeSetTextVisible(getHandle() , newValue);
		return;
	}

	// Native methods
	private native static long nativeCreateWithDictionarySymbolStyle(long nativeHandle);
	private native static long nativeCreateWithDictionarySymbolStyleAndOverrides(long nativeHandle,long nativeHandleArg,long nativeHandleArg2);
	private native static long nativeGetDictionarySymbolStyle(long nativeHandle);
	private native static long nativeGetScaleExpression(long nativeHandle);
	private native static long nativeGetSymbologyFieldOverrides(long nativeHandle);
	private native static long nativeGetTextFieldOverrides(long nativeHandle);
	private native static double nativeGetTextVisibilityMaxScale(long nativeHandle);
	private native static double nativeGetTextVisibilityMinScale(long nativeHandle);
	private native static boolean nativeGetTextVisible(long nativeHandle);
	private native static void nativeSetDictionarySymbolStyle(long nativeHandle,long nativeHandleArg);
	private native static void nativeSetScaleExpression(long nativeHandle,long nativeHandleArg);
	private native static void nativeSetSymbologyFieldOverrides(long nativeHandle,long nativeHandleArg);
	private native static void nativeSetTextFieldOverrides(long nativeHandle,long nativeHandleArg);
	private native static void nativeSetTextVisibilityMaxScale(long nativeHandle,double nativeHandleArg);
	private native static void nativeSetTextVisibilityMinScale(long nativeHandle,double nativeHandleArg);
	private native static void nativeSetTextVisible(long nativeHandle,boolean nativeHandleArg);
}
