package com.sytenix.internal.jni;

/** 
 * The base class for marker symbol layers.
*/
public class CoreMarkerSymbolLayer extends CoreSymbolLayer {
	
	/**
	 * Creates an instance of a CoreMarkerSymbolLayer from a native handle.
	 * 
	 * @return The CoreMarkerSymbolLayer corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMarkerSymbolLayer createCoreMarkerSymbolLayerFromHandle(final long handle) {
		if (handle == 0) {
			return null;
		}
		// The same handle adoption applies here. The protected constructor creates no native
		// object, so the destroy step only matters if a superclass constructor set one.
		CoreMarkerSymbolLayer ret = new CoreMarkerSymbolLayer();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	protected CoreMarkerSymbolLayer() {
	  super();
	}
  
  /**
   * The anchor point for the symbol.
   */
  public CoreSymbolAnchor getAnchor() {
    return CoreSymbolAnchor.createCoreSymbolAnchorFromHandle(nativeGetAnchor(getHandle()));
  }
  
  /**
   * The anchor point for the symbol. Passing null clears it.
   */
  public void setAnchor(CoreSymbolAnchor value) {
    // A null anchor is sent as handle 0, which the doc comment above says clears it.
    nativeSetAnchor(getHandle(), (value != null) ? value.getHandle() : 0);
  }
  
  /**
   * The rotation angle.
   */
  public double getHeading() {
    // Heading, offsets and size are doubles here, unlike the float angle and offsets on
    // CoreMarkerSymbol. Converting between the two loses precision.
    return nativeGetHeading(getHandle());
  }
  
  /**
   * The rotation angle.
   */
  public void setHeading(final double value) {
    nativeSetHeading(getHandle(), value);
  }
  
  /**
   * The x-offset of the symbol.
   */
  public double getOffsetX() {
    return nativeGetOffsetX(getHandle());
  }
  
  /**
   * The x-offset of the symbol.
   */
  public void setOffsetX(final double value) {
    nativeSetOffsetX(getHandle(), value);
  }
  
  /**
   * The y-offset of the symbol.
   */
  public double getOffsetY() {
    return nativeGetOffsetY(getHandle());
  }
  
  /**
   * The y-offset of the symbol.
   */
  public void setOffsetY(final double value) {
    nativeSetOffsetY(getHandle(), value);
  }
  
  /**
   * The size of the symbol.
   */
  public double getSize() {
    return nativeGetSize(getHandle());
  }
  
  /**
   * The size of the symbol.
   */
  public void setSize(final double value) {
    nativeSetSize(getHandle(), value);
  }
  
  /**
   * The anchor crosses JNI as a raw handle, and getAnchor wraps it again on every call.
   */
  private static native long nativeGetAnchor(long handle);
  private static native void nativeSetAnchor(long handle, long value);
  private static native double nativeGetHeading(long handle);
  private static native void nativeSetHeading(long handle, double value);
  private static native double nativeGetOffsetX(long handle);
  private static native void nativeSetOffsetX(long handle, double value);
  private static native double nativeGetOffsetY(long handle);
  private static native void nativeSetOffsetY(long handle, double value);
  private static native double nativeGetSize(long handle);
  private static native void nativeSetSize(long handle, double value);
  
} // CoreMarkerSymbolLayer
