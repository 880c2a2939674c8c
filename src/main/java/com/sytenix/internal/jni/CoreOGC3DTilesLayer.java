package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * A layer referencing a single OGC 3D Tiles tileset.
 */
public class CoreOGC3DTilesLayer extends CoreLayer {

	/**
	 * Handle 0 gives null. Otherwise the returned layer owns the handle.
	 */
	public static CoreOGC3DTilesLayer createCoreOGC3DTilesLayerFromHandle(
			long handle) {
		if (handle == 0) {
			return null;
		} else {
			CoreOGC3DTilesLayer objectToReturn = new CoreOGC3DTilesLayer();
			if (objectToReturn.mHandle != 0)
				nativeDestroy(objectToReturn.mHandle);
			objectToReturn.mHandle = handle;
			return objectToReturn;
		}
	}

	/**
	 * Private, so an empty layer exists only inside the factory, before its handle is set.
	 */
	private CoreOGC3DTilesLayer() {
	}

	/**
	 * Constructs an OGC3DTilesLayer from a portal item.
	 */
	public CoreOGC3DTilesLayer(CorePortalItem itemToCopy) {
		// A null portal item is passed as handle 0.
		mHandle = nativeCreateWithPortalItem((itemToCopy != null) ? itemToCopy.getHandle() : 0);
	}

	private static native long nativeCreateWithPortalItem(long nativeItemToCopy);

	/**
	 * Constructs an OGC3DTilesLayer from a uri.
	 */
	public CoreOGC3DTilesLayer(String uri) {
		// The URI string goes to native code unchanged.
		mHandle = nativeCreateWithURI(uri);
	}

	private static native long nativeCreateWithURI(String nativeUri);

	/**
	 * The URI to the OGC 3D Tiles service.
	 */
	public String getURI() {
		byte[] rc = nativeGetURI(mHandle);
		return (rc != null) ? new String(rc, StandardCharsets.UTF_8) : null;
	}

	private static native byte[] nativeGetURI(long jniHandle);

	/**
	 * An offset to apply to the altitude of the layer.
	 */
	public double getAltitudeOffset() {
		return nativeGetAltitudeOffset(mHandle);
	}

	/**
	 * An offset to apply to the altitude of the layer.
	 */
	public void setAltitudeOffset(double value) {
		nativeSetAltitudeOffset(mHandle, value);
	}

	private static native double nativeGetAltitudeOffset(long jniHandle);

	private static native void nativeSetAltitudeOffset(long jniHandle, double value);

	/**
	 * A dictionary of key-value pairs used for additional query parameters in queries.
	 */
	public CoreDictionary getCustomParameters() {
		// Each call returns a new CoreDictionary wrapper, or null for handle 0, and the caller
		// owns what it gets.
		return CoreDictionary.createCoreDictionaryFromHandle(nativeGetCustomParameters(mHandle));
	}

	/**
	 * A dictionary of key-value pairs used for additional query parameters in queries.
	 */
	public void setCustomParameters(CoreDictionary value) {
		// A null dictionary is sent as handle 0.
		nativeSetCustomParameters(mHandle, (value != null) ? value.getHandle() : 0);
	}

	private static native long nativeGetCustomParameters(long jniHandle);

	private static native void nativeSetCustomParameters(long jniHandle, long nativeValue);

	/**
	 * Whether the layer occludes the surface.
	 */
	public boolean getOccludeSurface() {
		return nativeGetOccludeSurface(mHandle);
	}

	/**
	 * Whether the layer occludes the surface.
	 */
	public void setOccludeSurface(boolean value) {
		nativeSetOccludeSurface(mHandle, value);
	}

	private static native boolean nativeGetOccludeSurface(long jniHandle);

	private static native void nativeSetOccludeSurface(long jniHandle, boolean value);

}
