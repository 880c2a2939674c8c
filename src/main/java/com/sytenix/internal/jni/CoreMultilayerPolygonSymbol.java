package com.sytenix.internal.jni;

/**
 * Polygon symbol built from symbol layers. Colour and layer access come from CoreMultilayerSymbol.
 */
public class CoreMultilayerPolygonSymbol extends CoreMultilayerSymbol {
  /**
   * Wraps an existing instance of CoreMultilayerPolygonSymbol.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultilayerPolygonSymbol.
   */
  public static CoreMultilayerPolygonSymbol createCoreMultilayerPolygonSymbolFromHandle(long handle) {
    // A zero handle yields null. Otherwise the wrapper adopts the given handle.
    if (handle != 0) {
      CoreMultilayerPolygonSymbol coreMultilayerPolygonSymbol = new CoreMultilayerPolygonSymbol();
      // Releases any handle set by superclass constructors before the given one is adopted.
      if (coreMultilayerPolygonSymbol.mHandle != 0) {
        nativeDestroy(coreMultilayerPolygonSymbol.mHandle);
      }
      coreMultilayerPolygonSymbol.mHandle = handle;
      return coreMultilayerPolygonSymbol;
    }
    return null;
  }

  /**
   * Factory-only constructor that allocates no native object.
   */
  private CoreMultilayerPolygonSymbol() {
  }

  /**
   * Creates a symbol with the given symbol layers.
   *
   * @param symbolLayers The symbol layers that comprise the symbol.
   */
  public CoreMultilayerPolygonSymbol(CoreVector symbolLayers) {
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
  public CoreMultilayerPolygonSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
    // Each null argument is passed as handle 0.
    mHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(symbolLayers != null ? symbolLayers.getHandle() : 0, referenceProperties != null ? referenceProperties.getHandle() : 0);
  }

  private static native long nativeCreateWithSymbolLayers(long symbolLayers);

  private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long symbolLayers, long referenceProperties);
}
