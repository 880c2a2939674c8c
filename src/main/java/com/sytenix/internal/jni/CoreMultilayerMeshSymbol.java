package com.sytenix.internal.jni;

public class CoreMultilayerMeshSymbol extends CoreMultilayerSymbol {
  /**
   * Wraps an existing instance of CoreMultilayerMeshSymbol.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultilayerMeshSymbol.
   */
  public static CoreMultilayerMeshSymbol createCoreMultilayerMeshSymbolFromHandle(long handle) {
    // A zero handle yields null.
    if (handle != 0) {
      CoreMultilayerMeshSymbol coreMultilayerMeshSymbol = new CoreMultilayerMeshSymbol();
      // The superclass constructors could leave a handle behind, so any such handle is released
      // before the given one is adopted.
      if (coreMultilayerMeshSymbol.mHandle != 0) {
        nativeDestroy(coreMultilayerMeshSymbol.mHandle);
      }
      coreMultilayerMeshSymbol.mHandle = handle;
      return coreMultilayerMeshSymbol;
    }
    return null;
  }

  private CoreMultilayerMeshSymbol() {
  }

  /**
   * Creates a symbol based on the specified symbol layer.
   *
   * @param symbolLayer The symbol layer to use for symbolizing the geometry.
   */
  public CoreMultilayerMeshSymbol(CoreMaterialFillSymbolLayer symbolLayer) {
    // A null symbolLayer is passed as handle 0.
    mHandle = nativeCreate(symbolLayer != null ? symbolLayer.getHandle() : 0);
  }

  private static native long nativeCreate(long symbolLayer);
}
