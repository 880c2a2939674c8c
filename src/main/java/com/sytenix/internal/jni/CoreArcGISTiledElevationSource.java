package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
* An elevation source based on a tiled elevation service.
*/
public class CoreArcGISTiledElevationSource extends CoreElevationSource
{

	//Construction/Destruction
	public static CoreArcGISTiledElevationSource createCoreArcGISTiledElevationSourceFromHandle(long pNative)
	{
		// Takes ownership of pNative, which is destroyed with this wrapper. A 0 handle gives null.
		CoreArcGISTiledElevationSource result = null;
		if (pNative != 0)
		{
			result = new CoreArcGISTiledElevationSource();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = pNative;
		}
		return result;
	}

	/**
	 * Leaves mHandle at 0 so the factory can install an existing handle.
	 */
	private CoreArcGISTiledElevationSource()
	{
	}

	/**
	 * Creates an elevation source with an item.
	 */
	public CoreArcGISTiledElevationSource(CoreItem item)
	{
		// A null item is passed as handle 0. The native call decides what that means.
		mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
	}

	/**
	 * Creates an elevation source with a tile cache.
	 */
	public CoreArcGISTiledElevationSource(CoreTileCache tileCache)
	{
		mHandle = nativeCreateWithTileCache(tileCache != null ? tileCache.getHandle() : 0);
	}

	/**
	 * Creates an elevation source with a uri.
	 */
	public CoreArcGISTiledElevationSource(String uri)
	{
		// The URI goes to native code as a Java String, while getURI gets back UTF-8 bytes.
		mHandle = nativeCreateWithURI(uri);
	}

	/**
	 * Gets the URI of the tiled elevation service.
	 */
	public String getURI()
	{
		// A null byte array gives a null URI.
		byte[] bytes = nativeGetURI(getHandle());
		String value = null;
		if (bytes != null)
			value = new String(bytes, StandardCharsets.UTF_8);
		return value;
	}

	/**
	 * Gets the item used to load the elevation source.
	 */
	public CoreItem getItem()
	{
		return CoreItem.createFromHandle(nativeGetItem(getHandle()));
	}

	/**
	 * Gets the tile cache used as an elevation source.
	 */
	public CoreTileCache getTileCache()
	{
		return CoreTileCache.createCoreTileCacheFromHandle(nativeGetTileCache(getHandle()));
	}

	private static native long nativeCreateWithItem(long pItemHandle);

	private static native long nativeCreateWithTileCache(long pTileCacheHandle);

	private static native long nativeCreateWithURI(String uri);

	private static native long nativeGetItem(long pHandle);

	private static native long nativeGetTileCache(long pHandle);

	private static native byte[] nativeGetURI(long pHandle);
}
