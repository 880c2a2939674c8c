package com.sytenix.internal.jni;

/**
 * Base for the mesh, point, polygon and polyline symbols. It holds the colour, reference
 * properties and symbol layers that all of them share.
 */
public class CoreMultilayerSymbol extends CoreSymbol {
  /**
   * Wraps an existing instance of CoreMultilayerSymbol.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultilayerSymbol.
   */
  public static CoreMultilayerSymbol createCoreMultilayerSymbolFromHandle(long handle) {
    // Always produces this base type, whatever the native symbol is, so the subclass getters
    // cannot be reached through the result.
    if (handle != 0) {
      CoreMultilayerSymbol coreMultilayerSymbol = new CoreMultilayerSymbol();
      // Releases any handle from the superclass constructors before the given one is adopted.
      if (coreMultilayerSymbol.mHandle != 0) {
        nativeDestroy(coreMultilayerSymbol.mHandle);
      }
      coreMultilayerSymbol.mHandle = handle;
      return coreMultilayerSymbol;
    }
    return null;
  }

  /**
   * Creates no native object. Subclass constructors and the factories assign mHandle.
   */
  protected CoreMultilayerSymbol() {
    
  }

  /**
   * Gets The color of the symbol.
   *
   * @return The Color.
   */
  public CoreColor getColor() {
      // Wraps the colour handle that the native getter returns.
      return CoreColor.createFromHandle(nativeGetColor(getHandle()));
  }

  /**
   * Sets The color of the symbol.
   *
   * @param color Color
   */
  public void setColor(
      CoreColor color) { nativeSetColor(getHandle(), color != null ? color.getHandle() : 0); }

  /**
   * Gets Metadata about the symbol size and representation scale.
   *
   * @return The ReferenceProperties.
   */
  public CoreSymbolReferenceProperties getReferenceProperties() {
      // Wraps the native reference-properties handle in a new Java wrapper.
      return CoreSymbolReferenceProperties
          .createCoreSymbolReferencePropertiesFromHandle(nativeGetReferenceProperties(getHandle()));
  }

  /**
   * Sets Metadata about the symbol size and representation scale.
   *
   * @param referenceProperties ReferenceProperties
   */
  public void setReferenceProperties(
      CoreSymbolReferenceProperties referenceProperties) { nativeSetReferenceProperties(getHandle(), referenceProperties != null ? referenceProperties.getHandle() : 0); }

  /**
   * Gets A vector of symbol layers that define the symbol. Each contained CoreSymbolLayer specifies
   * the shapes to render and their colors.
   *
   * @return The SymbolLayers.
   */
  public CoreVector getSymbolLayers() {
      // Wraps the native layer vector handle.
      return CoreVector.createCoreVectorFromHandle(nativeGetSymbolLayers(getHandle()));
  }

  /**
   * Sets A vector of symbol layers that define the symbol. Each contained CoreSymbolLayer specifies
   * the shapes to render and their colors.
   *
   * @param symbolLayers SymbolLayers
   */
  public void setSymbolLayers(
      CoreVector symbolLayers) { nativeSetSymbolLayers(getHandle(), symbolLayers != null ? symbolLayers.getHandle() : 0); }

  private static native long nativeGetColor(long handle);

  private static native long nativeGetReferenceProperties(long handle);

  private static native long nativeGetSymbolLayers(long handle);

  private static native void nativeSetColor(long handle, long value);

  private static native void nativeSetReferenceProperties(long handle, long value);

  private static native void nativeSetSymbolLayers(long handle, long value);
}
