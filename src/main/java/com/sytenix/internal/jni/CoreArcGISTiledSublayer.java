/*
 * Wraps a native tiled-sublayer handle using only inherited members; its private constructor means
 * instances come only from the static factory.
 */
package com.sytenix.internal.jni;

/**
* A sublayer of an ArcGIS tiled layer.
*/
public class CoreArcGISTiledSublayer extends CoreArcGISSublayer
{

	//Construction/Destruction
	public static CoreArcGISTiledSublayer createCoreArcGISTiledSublayerFromHandle(long pNative)
	{
		CoreArcGISTiledSublayer result = null;
		if (pNative != 0)
		{
			result = new CoreArcGISTiledSublayer();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = pNative;
		}
		return result;
	}

	private CoreArcGISTiledSublayer()
	{
	}
}
