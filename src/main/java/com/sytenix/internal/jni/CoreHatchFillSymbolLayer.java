/*
 * Wraps a native hatch fill symbol layer behind a long handle and forwards reads and writes of
 * angle, separation and polyline symbol to static native methods. Instances come either from the
 * constructors, which create a new native object, or from the static factory, which takes over an
 * existing handle.
 */
package com.sytenix.internal.jni;

public class CoreHatchFillSymbolLayer extends CoreFillSymbolLayer {
  public static CoreHatchFillSymbolLayer createCoreHatchFillSymbolLayerFromHandle(long handle) {
    if (handle != 0) {
      CoreHatchFillSymbolLayer instance = new CoreHatchFillSymbolLayer();
      // The public no-argument constructor has already created a native object, so that object is
      // destroyed here before the given handle replaces it; without this step it would never be
      // released.
      if (instance.mHandle != 0) {
        CoreHatchFillSymbolLayer.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    // A zero handle means there is no native object, so the factory returns null.
    return null;
  }

  public CoreHatchFillSymbolLayer() {
    mHandle = nativeCreate();
  }

  public CoreHatchFillSymbolLayer(CoreMultilayerPolylineSymbol polyline, double angle) {
    // A null polyline symbol is sent to native code as handle 0.
    mHandle = nativeCreateWithMultilayerPolylineSymbolAndAngle(polyline != null ? polyline.getHandle() : 0, angle);
  }

  public double getAngle() {
    return nativeGetAngle(getHandle());
  }

  public void setAngle(double value) {
    nativeSetAngle(getHandle(), value);
  }

  public CoreMultilayerPolylineSymbol getPolyline() {
    // Wraps the returned native handle in a new Java object; a zero handle yields null.
    return CoreMultilayerPolylineSymbol.createCoreMultilayerPolylineSymbolFromHandle(nativeGetPolyline(getHandle()));
  }

  public void setPolyline(CoreMultilayerPolylineSymbol value) {
    // A null value is sent as handle 0.
    nativeSetPolyline(getHandle(), value != null ? value.getHandle() : 0);
  }

  public double getSeparation() {
    return nativeGetSeparation(getHandle());
  }

  public void setSeparation(double value) {
    nativeSetSeparation(getHandle(), value);
  }

  private native static long nativeCreate();
  private native static long nativeCreateWithMultilayerPolylineSymbolAndAngle(long polyline, double angle);
  private native static double nativeGetAngle(long mHandle);
  private native static long nativeGetPolyline(long mHandle);
  private native static double nativeGetSeparation(long mHandle);
  private native static void nativeSetAngle(long mHandle, double value);
  private native static void nativeSetPolyline(long mHandle, long value);
  private native static void nativeSetSeparation(long mHandle, double value);
}
