package com.sytenix.internal.jni;

/**
 * Base geometry for types that consist of parts. It exposes the parts only as an immutable
 * collection.
 */
public class CoreMultipart extends CoreGeometry {
  /**
   * Wraps an existing instance of CoreMultipart.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultipart.
   */
  public static CoreMultipart createCoreMultipartFromHandle(long handle) {
    // A zero handle gives null. Otherwise the new wrapper adopts the handle.
    if (handle != 0) {
      CoreMultipart coreMultipart = new CoreMultipart();
      // Releases any handle set by superclass constructors so that only the adopted one is held.
      if (coreMultipart.mHandle != 0) {
        nativeDestroy(coreMultipart.mHandle);
      }
      coreMultipart.mHandle = handle;
      return coreMultipart;
    }
    return null;
  }

  /**
   * Allocates nothing. Subclasses and the factory assign mHandle.
   */
  protected CoreMultipart() {
    
  }

  /**
   * Gets The multipart's immutable parts.
   *
   * @return The Parts.
   */
  public CoreImmutablePartCollection getParts() {
      // Wraps the native part collection handle as an immutable collection.
      return CoreImmutablePartCollection
              .createCoreImmutablePartCollectionFromHandle(nativeGetParts(getHandle()));
  }

  private static native long nativeGetParts(long handle);
}
