/*
 * Wraps a native hillshade raster renderer. The seven-argument constructor passes every parameter
 * to native code, and the getters read each one back through the handle. The class has getters
 * only, so from here the values are set once, at construction.
 */
package com.sytenix.internal.jni;

public class CoreHillshadeRenderer extends CoreRasterRenderer {
  public static CoreHillshadeRenderer createCoreHillshadeRendererFromHandle(long handle) {
    if (handle != 0) {
      CoreHillshadeRenderer instance = new CoreHillshadeRenderer();
      // The protected constructor sets no handle itself, so this destroys only a handle set higher
      // in the constructor chain before the given one takes its place.
      if (instance.mHandle != 0) {
        CoreHillshadeRenderer.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  // type-specific createCoreHillshadeRendererFromHandle should be used instead of this.
  protected CoreHillshadeRenderer() {
  }

  public CoreHillshadeRenderer(double altitude, double azimuth, double zFactor, CoreSlopeType slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth) {
    // slopeType must be non-null because getValue is called on it directly; the enum reaches
    // native code as its int value.
    mHandle = nativeCreateWithParameters(altitude, azimuth, zFactor, slopeType.getValue(), pixelSizeFactor, pixelSizePower, outputBitDepth);
  }

  public double getAltitude() {
    return nativeGetAltitude(getHandle());
  }

  public double getAzimuth() {
    return nativeGetAzimuth(getHandle());
  }

  public int getOutputBitDepth() {
    return nativeGetOutputBitDepth(getHandle());
  }

  public double getPixelSizeFactor() {
    return nativeGetPixelSizeFactor(getHandle());
  }

  public double getPixelSizePower() {
    return nativeGetPixelSizePower(getHandle());
  }

  public CoreSlopeType getSlopeType() {
    // The native int is mapped back to the enum through CoreSlopeType.fromValue.
    return CoreSlopeType.fromValue(nativeGetSlopeType(getHandle()));
  }

  public double getZFactor() {
    return nativeGetZFactor(getHandle());
  }

  private native static long nativeCreateWithParameters(double altitude, double azimuth, double zFactor, int slopeType, double pixelSizeFactor, double pixelSizePower, int outputBitDepth);
  private native static double nativeGetAltitude(long mHandle);
  private native static double nativeGetAzimuth(long mHandle);
  private native static int nativeGetOutputBitDepth(long mHandle);
  private native static double nativeGetPixelSizeFactor(long mHandle);
  private native static double nativeGetPixelSizePower(long mHandle);
  private native static int nativeGetSlopeType(long mHandle);
  private native static double nativeGetZFactor(long mHandle);
}
