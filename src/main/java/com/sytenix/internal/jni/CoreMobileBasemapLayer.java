package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

/** 
 * The basemap layer of a mobile map package.
*/
public class CoreMobileBasemapLayer extends CoreLayer {
	
	/**
	 * Creates an instance of a CoreMobileBasemapLayer from a native handle.
	 * 
	 * @return The CoreMobileBasemapLayer corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMobileBasemapLayer createCoreMobileBasemapLayerFromHandle(final long handle) {
		if (handle == 0) {
			return null;
		}
		// The only constructor is private, so instances arise only through this factory.
		CoreMobileBasemapLayer ret = new CoreMobileBasemapLayer();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	private CoreMobileBasemapLayer() {
	  super();
	  
	}
  
  /**
   * The filesystem path for this basemap layer.
   */
  public String  getPath()
  {
    byte[] bytes = nativeGetPath(getHandle());
    // A null byte array from native code gives a null path. Otherwise the bytes are decoded as
    // UTF-8.
    return bytes != null ? new String(bytes, StandardCharsets.UTF_8) : null;
  }
  
  /**
   * The ids of the sublayers present in this basemap layer.
   */
  public CoreArray getSublayerIds() {
    // Sublayer ids come back wrapped as a CoreArray.
    return CoreArray.createFromHandle(nativeGetSublayerIds(getHandle()));
  }
  
  private static native byte[]  nativeGetPath(long handle);
  private static native long nativeGetSublayerIds(long handle);
  
} // CoreMobileBasemapLayer
