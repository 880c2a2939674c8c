/*
 * Typed wrapper for a photo-overlay node; it adds no members and inherits all accessors and
 * disposal from CoreKMLNode.
 */
package com.sytenix.internal.jni;

public class CoreKMLPhotoOverlay extends CoreKMLNode {
  private CoreKMLPhotoOverlay() {
  }

  /**
   * The constructor is private, so this factory is the only way to build one; handle 0 gives null.
   */
  public static CoreKMLPhotoOverlay createCoreKMLPhotoOverlayFromHandle(long handle) {
    if (handle != 0) {
      CoreKMLPhotoOverlay obj = new CoreKMLPhotoOverlay();
      if (obj.mHandle != 0)
        nativeDestroy(obj.mHandle);
      obj.mHandle = handle;
      return obj;
    } else {
      return null;
    }
  }
}
