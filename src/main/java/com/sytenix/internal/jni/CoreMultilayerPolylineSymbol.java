package com.sytenix.internal.jni;

/**
 * Line symbol built from symbol layers. It adds a width, in DIPs, to the inherited members.
 */
public class CoreMultilayerPolylineSymbol extends CoreMultilayerSymbol {
  /**
   * Wraps an existing instance of CoreMultilayerPolylineSymbol.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultilayerPolylineSymbol.
   */
  public static CoreMultilayerPolylineSymbol createCoreMultilayerPolylineSymbolFromHandle(long handle) {
    // A zero handle gives null. A non-zero handle is adopted by a new wrapper.
    if (handle != 0) {
      CoreMultilayerPolylineSymbol coreMultilayerPolylineSymbol = new CoreMultilayerPolylineSymbol();
      // Releases any handle from the superclass constructors so that only the adopted one remains.
      if (coreMultilayerPolylineSymbol.mHandle != 0) {
        nativeDestroy(coreMultilayerPolylineSymbol.mHandle);
      }
      coreMultilayerPolylineSymbol.mHandle = handle;
      return coreMultilayerPolylineSymbol;
    }
    return null;
  }

  /**
   * Factory-only constructor, so it leaves mHandle as the superclass constructors set it.
   */
  private CoreMultilayerPolylineSymbol() {
  }

  /**
   * Creates a symbol with the given symbol layers.
   *
   * @param symbolLayers The symbol layers that comprise the symbol.
   */
  public CoreMultilayerPolylineSymbol(CoreVector symbolLayers) {
    // A null symbolLayers vector is passed as handle 0.
    mHandle = nativeCreateWithSymbolLayers(symbolLayers != null ? symbolLayers.getHandle() : 0);
  }

  /**
   * Creates a symbol with the given symbol layers and symbol reference properties.
   *
   * @param symbolLayers        The symbol layers that comprise the symbol.
   * @param referenceProperties Metadata about the symbol size and representation scale. See
   *                            CoreSymbolReferenceProperties class for more information.
   */
  public CoreMultilayerPolylineSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
    // Null symbolLayers or referenceProperties are each passed as handle 0.
    mHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(symbolLayers != null ? symbolLayers.getHandle() : 0, referenceProperties != null ? referenceProperties.getHandle() : 0);
  }

  /**
   * Gets The symbol width in DIPs. A device-independent pixel (DIP) is 1/160 of an inch.
   *
   * @return The Width.
   */
  public float getWidth() {
    return nativeGetWidth(getHandle());
  }

  /**
   * Sets The symbol width in DIPs. A device-independent pixel (DIP) is 1/160 of an inch.
   *
   * @param width Width
   */
  public void setWidth(float width) { nativeSetWidth(getHandle(), width); }

  private static native long nativeCreateWithSymbolLayers(long symbolLayers);

  private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long symbolLayers, long referenceProperties);

  private static native float nativeGetWidth(long handle);

  /**
   * The value is sent without any Java-side range check.
   */
  private static native void nativeSetWidth(long handle, float value);
}
