/*
 * Adds color access to the handle and disposal inherited from CoreFillSymbolLayer, creating the
 * native layer either empty or with a given color.
 */
package com.sytenix.internal.jni;

public class CoreSolidFillSymbolLayer extends CoreFillSymbolLayer {

  /**
   * Create from native handle value
   */
  public static CoreSolidFillSymbolLayer createCoreSolidFillSymbolLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreSolidFillSymbolLayer self = new CoreSolidFillSymbolLayer();
      // The public no-arg constructor has already called nativeCreate, so a nonzero handle from
      // that call is destroyed before the given handle is adopted, and no native layer is left
      // unreferenced.
      if (self.mHandle != 0) {
        nativeDestroy(self.mHandle);
      }
      self.mHandle = handle;
      return self;
    }
    return null;
  }

  public CoreSolidFillSymbolLayer() {
    mHandle = nativeCreate();
  }

  public CoreSolidFillSymbolLayer(CoreColor color) { 
    // A null color is passed to native code as handle 0.
    long iColorHandle = color != null ? color.getHandle() : 0;
    mHandle = nativeCreateWithColor(iColorHandle);
  }

  public CoreColor getColor() {
    long iRet = nativeGetColor(getHandle());
    return CoreColor.createFromHandle(iRet);
  }

  public void setColor(CoreColor color) {
    // As in the constructor, passing null sends handle 0 to the native setter.
    long iColorHandle = color != null ? color.getHandle() : 0;
    nativeSetColor(getHandle(), iColorHandle);
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithColor(long color);

  private static native long nativeGetColor(long handle);

  private static native void nativeSetColor(long handle, long color);
}
