/*
 * Wraps a native integrated mesh layer by handle, created from an item or a URI string. It exposes
 * the layer's URI and its altitude offset and unit through static native calls. mHandle, getHandle
 * and nativeDestroy are inherited from CoreLayer.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreIntegratedMeshLayer extends CoreLayer
{
	/**
	 * Adopts an existing handle into a new wrapper; a handle of 0 returns null.
	 */
	public static CoreIntegratedMeshLayer createCoreIntegratedMeshLayerFromHandle(long handle)
	{
		if (handle != 0)
		{
			CoreIntegratedMeshLayer obj = new CoreIntegratedMeshLayer();
			if (obj.mHandle != 0)
				nativeDestroy(obj.mHandle);
			obj.mHandle = handle;
			return obj;
		}
		return null;
	}

	private CoreIntegratedMeshLayer()
	{
		// prevent instantiation without handle
	}

	public CoreIntegratedMeshLayer(CoreItem item)
	{
		// A null item reaches native code as handle 0.
		long itemValue = (item != null) ? item.getHandle() : 0;
		mHandle = nativeCreateWithItem(itemValue);
	}

	public CoreIntegratedMeshLayer(String uri)
	{
		mHandle = nativeCreateWithURI(uri);
	}

	public String getURI()
	{
		byte[] bytes = nativeGetURI(getHandle());
		// Native code returns UTF-8 bytes; a null array stays null rather than becoming an empty
		// string.
		return (bytes != null) ? new String(bytes, StandardCharsets.UTF_8) : null;
	}

	public double getAltitudeOffset()
	{
		return nativeGetAltitudeOffset(getHandle());
	}

	public void setAltitudeOffset(double value)
	{
		nativeSetAltitudeOffset(getHandle(), value);
	}

	public CoreLinearUnit getAltitudeUnit()
	{
		// Each call builds a new CoreLinearUnit wrapper around whatever handle native code
		// returns.
		return CoreLinearUnit.createCoreLinearUnitFromHandle(nativeGetAltitudeUnit(getHandle()));
	}

	public void setAltitudeUnit(CoreLinearUnit value)
	{
		// A null unit is passed on as handle 0.
		long valueValue = (value != null) ? value.getHandle() : 0;
		nativeSetAltitudeUnit(getHandle(), valueValue);
	}

	private static native long nativeCreateWithItem (long item);

	private static native long nativeCreateWithURI (String uri);

	private static native byte[] nativeGetURI (long handle);

	private static native double nativeGetAltitudeOffset (long handle);

	private static native long nativeGetAltitudeUnit (long handle);

	private static native void nativeSetAltitudeOffset (long handle, double value);

	private static native void nativeSetAltitudeUnit (long handle, long value);

}
