/*
 * Wraps a native heatmap renderer handle; Java instances come only from the static factory,
 * because the no-argument constructor is private.
 */
package com.sytenix.internal.jni;

public class CoreHeatmapRenderer extends CoreRenderer {
  public static CoreHeatmapRenderer createCoreHeatmapRendererFromHandle(long handle) {
    if (handle != 0) {
      CoreHeatmapRenderer instance = new CoreHeatmapRenderer();
      // Destroys any handle the constructor chain set, so that only the given handle is held.
      if (instance.mHandle != 0) {
        CoreHeatmapRenderer.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    return null;
  }

  // type-specific createCoreHeatmapRendererFromHandle should be used instead of this.
  private CoreHeatmapRenderer() {
  }
}
