/*
 * Wraps a native stretch renderer handle and exposes read-only stretch settings: whether
 * statistics are estimated, the gamma array and the stretch parameters.
 */
package com.sytenix.internal.jni;

public class CoreBaseStretchRenderer extends CoreRasterRenderer {

  /**
   * Null for handle 0; otherwise any handle the constructor produced is destroyed before the given
   * one is adopted.
   */
  public static CoreBaseStretchRenderer createCoreBaseStretchRendererFromHandle(long handle) {
      if (handle != 0) {
          CoreBaseStretchRenderer instance = new CoreBaseStretchRenderer();
          if (instance.mHandle != 0) {
              nativeDestroy(instance.mHandle);
          }
          instance.mHandle = handle;
          return instance;
      }
      return null;
  }

  /**
   * Protected so subclasses can build on it; other callers go through the factory.
   */
  protected CoreBaseStretchRenderer() {}

  public boolean getEstimateStatistics() {
    return nativeGetEstimateStatistics(getHandle());
  }

  public CoreArray getGammas() {
    // The native handle is wrapped by CoreArray.createFromHandle, as the stretch parameters are by
    // their own factory.
    return CoreArray.createFromHandle(nativeGetGammas(getHandle()));
  }

  public CoreStretchParameters getStretchParameters() {
    return CoreStretchParameters.createFromHandle(nativeGetStretchParameters(getHandle()));
  }

  private native static boolean nativeGetEstimateStatistics(long handle);
  private native static long nativeGetGammas(long handle);
  private native static long nativeGetStretchParameters(long handle);

}
