package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A tiled layer created from a map service URI, an item or a tile cache.
 */
public class CoreArcGISTiledLayer extends CoreImageTiledLayer implements CoreAPIKeyResource, CoreRefreshable
{

	//Construction/Destruction
	public static CoreArcGISTiledLayer createCoreArcGISTiledLayerFromHandle(long pNative)
	{
		// Takes ownership of pNative. A 0 handle gives null.
		CoreArcGISTiledLayer result = null;
		if (pNative != 0)
		{
			result = new CoreArcGISTiledLayer();
			if (result.mHandle != 0)
				nativeDestroy(result.mHandle);
			result.mHandle = pNative;
		}
		return result;
	}

	/**
	 * Leaves mHandle at 0 for the factory.
	 */
	private CoreArcGISTiledLayer()
	{
	}

	/**
	 * Creates a tiled layer with an item.
	 */
	public CoreArcGISTiledLayer(CoreItem item)
	{
		// A null item is passed as handle 0.
		mHandle = nativeCreateWithItem(item != null ? item.getHandle() : 0);
	}

	/**
	 * Creates a tiled layer using a tile cache.
	 */
	public CoreArcGISTiledLayer(CoreTileCache tileCache)
	{
		// A null tile cache is passed as handle 0.
		mHandle = nativeCreateWithTileCache(tileCache != null ? tileCache.getHandle() : 0);
	}

	/**
	 * Creates a tiled layer with a URI.
	 */
	public CoreArcGISTiledLayer(String uri)
	{
		mHandle = nativeCreateWithURI(uri);
	}

	@Override
	public String getAPIKey()
	{
		// The key comes back as UTF-8 bytes, and null stays null. The setter passes a Java String
		// straight through.
		byte[] bytes = nativeGetAPIKey(getHandle());
		String value = null;
		if (bytes != null)
			value = new String(bytes, StandardCharsets.UTF_8);
		return value;
	}

	@Override
	public void setAPIKey(String value)
	{
		nativeSetAPIKey(getHandle(), value);
	}

	/**
	 * Gets the URI of the tiled layer.
	 */
	public String getURI()
	{
		byte[] bytes = nativeGetURI(getHandle());
		String value = null;
		if (bytes != null)
			value = new String(bytes, StandardCharsets.UTF_8);
		return value;
	}

	public CoreArcGISMapServiceInfo getMapServiceInfo()
	{
		// A 0 info handle gives null.
		return CoreArcGISMapServiceInfo.createCoreArcGISMapServiceInfoFromHandle(nativeGetMapServiceInfo(getHandle()));
	}

	@Override
	public long getRefreshInterval()
	{
		return nativeGetRefreshInterval(getHandle());
	}

	@Override
	public void setRefreshInterval(long value)
	{
		nativeSetRefreshInterval(getHandle(), value);
	}

	/**
	 * Gets the tile cache of the tiled layer.
	 */
	public CoreTileCache getTileCache()
	{
		// A 0 tile cache handle gives null.
		return CoreTileCache.createCoreTileCacheFromHandle(nativeGetTileCache(getHandle()));
	}

	/**
	 * Gets the sublayers of the tiled layer.
	 */
	public CoreArrayObservable getTiledSublayers()
	{
		return CoreArrayObservable.createCoreArrayObservableFromHandle(nativeGetTiledSublayers(getHandle()));
	}

	/**
	 * Creates a tiled layer from JSON.
	 */
	public static CoreArcGISTiledLayer fromJSON(String json)
	{
		// A 0 handle from parsing gives null rather than an exception.
		return createCoreArcGISTiledLayerFromHandle(nativeFromJSON(json));
	}

	private static native long nativeCreateWithItem(long pItemHandle);

	private static native long nativeCreateWithTileCache(long pTileCacheHandle);

	private static native long nativeCreateWithURI(String uri);

	private static native long nativeFromJSON(String json);

	private static native byte[] nativeGetAPIKey(long pHandle);

	private static native long nativeGetMapServiceInfo(long pHandle);

	private static native long nativeGetRefreshInterval(long pHandle);

	private static native long nativeGetTileCache(long pHandle);

	private static native long nativeGetTiledSublayers(long pHandle);

	private static native byte[] nativeGetURI(long pHandle);

	private static native void nativeSetAPIKey(long pHandle, String value);

	private static native void nativeSetRefreshInterval(long pHandle, long value);
}
