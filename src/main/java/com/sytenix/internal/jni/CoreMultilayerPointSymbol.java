package com.sytenix.internal.jni;

/**
 * Point symbol made of symbol layers. Angle, alignment and size are read from and written to the
 * native object on every call.
 */
public class CoreMultilayerPointSymbol extends CoreMultilayerSymbol {
  /**
   * Wraps an existing instance of CoreMultilayerPointSymbol.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultilayerPointSymbol.
   */
  public static CoreMultilayerPointSymbol createCoreMultilayerPointSymbolFromHandle(long handle) {
    // A zero handle returns null. Otherwise the wrapper adopts the given handle.
    if (handle != 0) {
      CoreMultilayerPointSymbol coreMultilayerPointSymbol = new CoreMultilayerPointSymbol();
      // Releases any handle left by the superclass constructor chain so that only the adopted
      // handle is held.
      if (coreMultilayerPointSymbol.mHandle != 0) {
        nativeDestroy(coreMultilayerPointSymbol.mHandle);
      }
      coreMultilayerPointSymbol.mHandle = handle;
      return coreMultilayerPointSymbol;
    }
    return null;
  }

  /**
   * Used only by the factory, so this constructor allocates no native symbol of its own.
   */
  private CoreMultilayerPointSymbol() {
  }

  /**
   * Creates a symbol with the given symbol layers.
   *
   * @param symbolLayers The symbol layers that comprise the symbol.
   */
  public CoreMultilayerPointSymbol(CoreVector symbolLayers) {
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
  public CoreMultilayerPointSymbol(CoreVector symbolLayers, CoreSymbolReferenceProperties referenceProperties) {
    // Either argument may be null; each null one is passed as handle 0.
    mHandle = nativeCreateWithSymbolLayersAndSymbolReferenceProperties(symbolLayers != null ? symbolLayers.getHandle() : 0, referenceProperties != null ? referenceProperties.getHandle() : 0);
  }

  /**
   * Gets The angle that the symbol will be rendered relative to the direction specified by
   * AngleAlignment, in degrees.
   *
   * @return The Angle.
   */
  public float getAngle() { return nativeGetAngle(getHandle()); }

  /**
   * Sets The angle that the symbol will be rendered relative to the direction specified by
   * AngleAlignment, in degrees.
   *
   * @param angle Angle
   */
  public void setAngle(float angle) { nativeSetAngle(getHandle(), angle); }

  /**
   * Gets The direction reference for the angle of the symbol.
   *
   * @return The AngleAlignment.
   */
  public CoreSymbolAngleAlignment getAngleAlignment() {
    // Converts the native int to an enum constant through fromValue.
    return CoreSymbolAngleAlignment.fromValue(nativeGetAngleAlignment(getHandle()));
  }

  /**
   * Sets The direction reference for the angle of the symbol.
   *
   * @param angleAlignment AngleAlignment
   */
  public void setAngleAlignment(CoreSymbolAngleAlignment angleAlignment) { nativeSetAngleAlignment(getHandle(), angleAlignment.getValue()); }

  /**
   * Gets The size at which the symbol will be rendered, in DIPs. A device-independent pixel (DIP)
   * is 1/160 of an inch.
   *
   * @return The Size.
   */
  public float getSize() {
    // Size is in DIPs at 160 per inch, so a size of 16 renders 0.1 inch tall.
    return nativeGetSize(getHandle());
  }

  /**
   * Sets The size at which the symbol will be rendered, in DIPs. A device-independent pixel (DIP)
   * is 1/160 of an inch.
   *
   * @param size Size
   */
  public void setSize(float size) { nativeSetSize(getHandle(), size); }

  private static native long nativeCreateWithSymbolLayers(long symbolLayers);

  private static native long nativeCreateWithSymbolLayersAndSymbolReferenceProperties(long symbolLayers, long referenceProperties);

  private static native float nativeGetAngle(long handle);

  private static native int nativeGetAngleAlignment(long handle);

  private static native float nativeGetSize(long handle);

  private static native void nativeSetAngle(long handle, float value);

  private static native void nativeSetAngleAlignment(long handle, int value);

  /**
   * The value is sent as it is, with no range check on the Java side.
   */
  private static native void nativeSetSize(long handle, float value);
}
