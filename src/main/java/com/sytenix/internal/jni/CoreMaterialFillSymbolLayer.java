package com.sytenix.internal.jni;

/** 
 * A fill symbol layer defined with a material color.
*/
public class CoreMaterialFillSymbolLayer extends CoreFillSymbolLayer {
	
	/**
	 * Creates an instance of a CoreMaterialFillSymbolLayer from a native handle.
	 * 
	 * @return The CoreMaterialFillSymbolLayer corresponding to the native handle, or null if the handle is 0.
	 */
	@SuppressWarnings("SameParameterValue")
	public static CoreMaterialFillSymbolLayer createCoreMaterialFillSymbolLayerFromHandle(final long handle) {
		if (handle == 0) {
			return null;
		}
		// Unlike most wrappers, the no-argument constructor is public and calls nativeCreate, so
		// this instance already owns a native object. The check below destroys it before the
		// passed handle is adopted.
		CoreMaterialFillSymbolLayer ret = new CoreMaterialFillSymbolLayer();
		if (ret.mHandle != 0) {
			nativeDestroy(ret.mHandle);
		}
		ret.mHandle = handle;
		return ret;
	}
	
	/**
	 * Constructor.
	 */
	public CoreMaterialFillSymbolLayer() {
	  super();
	  
	  
	  mHandle = nativeCreate();
	}
  
  /**
   * Constructs a `CoreMaterialFillSymbolLayer` with a provided color.
   * 
   * @param color The fill color.
   */
  public CoreMaterialFillSymbolLayer(CoreColor color) {
	  super();
	  
    // A null color is sent as handle 0, and native code decides what that means.
    mHandle = nativeCreateWithColor((color != null) ? color.getHandle() : 0);
  }
  
  /**
   * The fill color.
   */
  public CoreColor getColor() {
    return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }
  
  /**
   * The fill color.
   */
  public void setColor(CoreColor value) {
    nativeSetColor(getHandle(), (value != null) ? value.getHandle() : 0);
  }
  
  /**
   * The color mix mode.
   */
  public CoreColorMixMode getColorMixMode() {
    return CoreColorMixMode.fromValue(nativeGetColorMixMode(getHandle()));
  }
  
  /**
   * The color mix mode.
   */
  public void setColorMixMode(CoreColorMixMode value) {
    // A null mix mode throws NullPointerException; there is no way to clear it.
    nativeSetColorMixMode(getHandle(), value.getValue());
  }
  
  /**
   * The symbol edges.
   */
  public CoreSymbolLayerEdges3D getEdges() {
    return CoreSymbolLayerEdges3D.createCoreSymbolLayerEdges3DFromHandle(nativeGetEdges(getHandle()));
  }
  
  /**
   * The symbol edges.
   */
  public void setEdges(CoreSymbolLayerEdges3D value) {
    // A null edges object is sent as handle 0.
    nativeSetEdges(getHandle(), (value != null) ? value.getHandle() : 0);
  }
  
  private static native long nativeCreate();
  private static native long nativeCreateWithColor(long color);
  private static native long nativeGetColor(long handle);
  private static native void nativeSetColor(long handle, long value);
  private static native int nativeGetColorMixMode(long handle);
  private static native void nativeSetColorMixMode(long handle, int value);
  private static native long nativeGetEdges(long handle);
  private static native void nativeSetEdges(long handle, long value);
  
} // CoreMaterialFillSymbolLayer
