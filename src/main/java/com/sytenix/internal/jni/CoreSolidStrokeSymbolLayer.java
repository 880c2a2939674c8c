/*
 * Adds color and geometric effect access to the handle inherited from CoreStrokeSymbolLayer. Each
 * constructor picks a different native create call, depending on how many of width, color,
 * geometric effects and 3D line style it is given. Optional object arguments are passed as their
 * handles, with 0 standing for null. The getters wrap returned handles through the CoreColor and
 * CoreVector factories.
 */
package com.sytenix.internal.jni;

public class CoreSolidStrokeSymbolLayer extends CoreStrokeSymbolLayer {

  /**
   * Create from native handle value
   */
  public static CoreSolidStrokeSymbolLayer createCoreSolidStrokeSymbolLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreSolidStrokeSymbolLayer self = new CoreSolidStrokeSymbolLayer();
      // The public no-arg constructor has already allocated a native layer through nativeCreate,
      // so that handle is destroyed here before the given handle replaces it.
      if (self.mHandle != 0) {
        nativeDestroy(self.mHandle);
      }
      self.mHandle = handle;
      return self;
    }
    return null;
  }

  public CoreSolidStrokeSymbolLayer() {
    mHandle = nativeCreate();
  }

  public CoreSolidStrokeSymbolLayer(double width, CoreColor color) { 
    // A null color is sent as handle 0, and width is passed through without any Java-side range
    // check.
    mHandle = nativeCreateWithWidthColor(width, color != null ? color.getHandle() : 0);
  }

  public CoreSolidStrokeSymbolLayer(double width, CoreColor color, CoreVector geometricEffects) { 
    mHandle = nativeCreateWithWidthColorGeometricEffects(width, color != null ? color.getHandle() : 0, geometricEffects != null ? geometricEffects.getHandle() : 0);
  }

  public CoreSolidStrokeSymbolLayer(double width, CoreColor color, CoreVector geometricEffects, CoreStrokeSymbolLayerLineStyle3D lineStyle3D) { 
    // lineStyle3D must not be null, because it is sent as its integer value from getValue() with
    // no 0 fallback, unlike color and geometricEffects.
    mHandle = nativeCreateWithWidthColorGeometricEffectsLineStyle3D(width, color != null ? color.getHandle() : 0, geometricEffects != null ? geometricEffects.getHandle() : 0, lineStyle3D.getValue());
  }

  public CoreColor getColor() {
    long iRet = nativeGetColor(getHandle());
    return CoreColor.createFromHandle(iRet);
  }

  public void setColor(CoreColor color) {
    // Replacing the color sends the new handle, or 0 for null, straight to the native layer.
    nativeSetColor(getHandle(), color != null ? color.getHandle() : 0);
  }

  public CoreVector getGeometricEffects() {
    long iRet = nativeGetGeometricEffects(getHandle());
    return CoreVector.createCoreVectorFromHandle(iRet);
  }

  public void setGeometricEffects(CoreVector geometricEffects) {
    // A null vector is passed as handle 0 to the native setter.
    nativeSetGeometricEffects(getHandle(), geometricEffects != null ? geometricEffects.getHandle() : 0);
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithWidthColor(double width, long color);

  private static native long nativeCreateWithWidthColorGeometricEffects(double width, long color, long geometricEffects);

  private static native long nativeCreateWithWidthColorGeometricEffectsLineStyle3D(double width, long color, long geometricEffects, int lineStyle3D);

  private static native long nativeGetColor(long handle);

  private static native void nativeSetColor(long handle, long color);

  private static native long nativeGetGeometricEffects(long handle);

  private static native void nativeSetGeometricEffects(long handle, long geometricEffects);
}
