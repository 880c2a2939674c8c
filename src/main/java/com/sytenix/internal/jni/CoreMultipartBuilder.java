package com.sytenix.internal.jni;

/**
 * Base builder for geometries made of parts. Its parts collection is mutable and can be replaced
 * through setParts.
 */
public class CoreMultipartBuilder extends CoreGeometryBuilder {
  /**
   * Wraps an existing instance of CoreMultipartBuilder.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultipartBuilder.
   */
  public static CoreMultipartBuilder createCoreMultipartBuilderFromHandle(long handle) {
    // A zero handle returns null. Otherwise the wrapper adopts the handle.
    if (handle != 0) {
      CoreMultipartBuilder coreMultipartBuilder = new CoreMultipartBuilder();
      // Any handle left by the superclass constructor chain is released before adoption.
      if (coreMultipartBuilder.mHandle != 0) {
        nativeDestroy(coreMultipartBuilder.mHandle);
      }
      coreMultipartBuilder.mHandle = handle;
      return coreMultipartBuilder;
    }
    return null;
  }

  /**
   * Creates no native builder. Subclasses and the factory supply mHandle.
   */
  protected CoreMultipartBuilder() {
    
  }

  /**
   * Gets The multipart builder's mutable parts.
   *
   * @return The Parts.
   */
  public CoreMutablePartCollection getParts() {
      // Wraps the native mutable parts collection handle.
      return CoreMutablePartCollection
              .createCoreMutablePartCollectionFromHandle(nativeGetParts(getHandle()));
  }

  /**
   * Sets The multipart builder's mutable parts.
   *
   * @param parts Parts
   */
  public void setParts(
      CoreMutablePartCollection parts) { nativeSetParts(getHandle(), parts != null ? parts.getHandle() : 0); }

  /**
   * Adds a point to the multipart builder's parts.
   *
   * @param point Point
   * @return Affected Parts Indices
   */
  public long addPoint(CorePoint point) {
    // A null point is passed as handle 0. The long returned is whatever native code reports as the
    // affected part indices.
    return nativeAddPoint(getHandle(), point != null ? point.getHandle() : 0);
  }

  /**
   * Adds a point to the multipart builder's parts.
   *
   * @param x X
   * @param y Y
   * @return Affected Parts Indices
   */
  public long addPointXY(double x, double y) {
    // Adds a point from raw coordinates without creating a CorePoint wrapper.
    return nativeAddPointXY(getHandle(), x, y);
  }

  /**
   * Adds a point to the multipart builder's parts.
   *
   * @param x X
   * @param y Y
   * @param z Z
   * @return Affected Parts Indices
   */
  public long addPointXYZ(double x, double y, double z) {
    // Same as addPointXY, but also supplies a z value.
    return nativeAddPointXYZ(getHandle(), x, y, z);
  }

  private static native long nativeAddPoint(long handle, long point);

  private static native long nativeAddPointXY(long handle, double x, double y);

  private static native long nativeAddPointXYZ(long handle, double x, double y, double z);

  private static native long nativeGetParts(long handle);

  private static native void nativeSetParts(long handle, long value);
}
