package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/**
 * Defines a Raster from an ArcGIS Image Service.
 */
public class CoreImageServiceRaster extends CoreRaster {
	
	
	/*
	 * Common internal method to initialize a new CoreImageServiceRaster from a native handle.
	 * Returns null if the handle is 0.
	 */
	public static CoreImageServiceRaster createCoreImageServiceRasterFromHandle(long nativeHandle)
	{
		// A zero handle yields null, and otherwise the new wrapper owns the handle.
		if (nativeHandle == 0) {
			return null;
		}
		CoreImageServiceRaster instance = new CoreImageServiceRaster();
		if (instance.mHandle != 0) {
			nativeDestroy(instance.mHandle);
		}
		instance.mHandle = nativeHandle;
		return instance;
	}
	
	// Constructor used internally - does not perform any initialization.
	private CoreImageServiceRaster() {}

	
	/**
	 * Constructs a raster from the URL of an image service.
	 */
	public CoreImageServiceRaster(String imageServiceURL) {
		// The handle is stored in the inherited mHandle, so the base class's disposal releases it.
		mHandle = nativeCreateWithURL(imageServiceURL);
	}
	
	/**
	 * URL to an ArcGIS ImageServer.
	 */
	public String getURL() {
		byte[] nativeValue = nativeGetURL(getHandle());

		if (nativeValue != null) {

			// The URL bytes are decoded as UTF-8. A null array gives null.
			return new String(nativeValue, StandardCharsets.UTF_8);
		} else {
			return null;
		}
	}
	
	
	/**
	 * The mosaic rule for the CoreImageServiceRaster.
	 */
	public CoreMosaicRule getMosaicRule() {
		return CoreMosaicRule.createCoreMosaicRuleFromHandle(nativeGetMosaicRule(getHandle()));
	}
	
	
	/**
	 * Set the mosaic rule for the CoreImageServiceRaster.
	 */
	public void setMosaicRule(CoreMosaicRule mosaicRule) {
		// A null rule is passed as handle 0. The caller keeps ownership of the CoreMosaicRule
		// wrapper.
		nativeSetMosaicRule(getHandle(), (mosaicRule != null ? mosaicRule.getHandle() : 0));
	}
	
	
	/**
	 * The rendering rule.
	 */
	public CoreRenderingRule getRenderingRule() {
		return CoreRenderingRule.createCoreRenderingRuleFromHandle(nativeGetRenderingRule(getHandle()));
	}
	
	
	/**
	 * Set the rendering rule.
	 */
	public void setRenderingRule(CoreRenderingRule renderingRule) {
		// A null rule is passed as handle 0. The caller keeps ownership of the CoreRenderingRule
		// wrapper.
		nativeSetRenderingRule(getHandle(), (renderingRule != null ? renderingRule.getHandle() : 0));
	}
	
	
	/**
	 * Get the ArcGISImageServiceInfo for the service raster.
	 */
	public CoreArcGISImageServiceInfo getServiceInfo() {
		return CoreArcGISImageServiceInfo.createCoreArcGISImageServiceInfoFromHandle(nativeGetServiceInfo(getHandle()));
	}
	
	
	private static native long nativeCreateWithURL(String imageServiceURL);
	
	private static native long nativeGetMosaicRule(long handle);
	
	private static native long nativeGetRenderingRule(long handle);
	
	private static native long nativeGetServiceInfo(long handle);
	
	private static native byte[] nativeGetURL(long handle);
	
	private static native void nativeSetMosaicRule(long handle, long newValue);
	
	private static native void nativeSetRenderingRule(long handle, long newValue);
	
}
