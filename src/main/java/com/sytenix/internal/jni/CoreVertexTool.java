/*
 * Extends the geometry editor tool base with a vertex tool that can get and set an interaction
 * configuration, both passed through the native handle.
 */
package com.sytenix.internal.jni;

public class CoreVertexTool extends CoreGeometryEditorTool {
  public static CoreVertexTool createCoreVertexToolFromHandle(long handle) {
    if (handle != 0) {
      // The public constructor creates a native tool, so that fresh handle is destroyed here
      // before the adopted one replaces it.
      CoreVertexTool obj = new CoreVertexTool();
      if (obj.mHandle != 0) {
        nativeDestroy(obj.mHandle);
      }
      obj.mHandle = handle;
      return obj;
    }
    return null;
  }

  private static native long nativeCreate();

  public CoreVertexTool() {
    mHandle = nativeCreate();
  }

  private static native long nativeGetConfiguration(long handle);

  public CoreInteractionConfiguration getConfiguration() {
    return CoreInteractionConfiguration.createCoreInteractionConfigurationFromHandle(nativeGetConfiguration(getHandle()));
  }

  private static native void nativeSetConfiguration(long handle, long value);

  public void setConfiguration(CoreInteractionConfiguration value) {
    // A null configuration is sent as handle 0.
    nativeSetConfiguration(getHandle(), (value != null) ? value.getHandle() : 0);
  }
}
