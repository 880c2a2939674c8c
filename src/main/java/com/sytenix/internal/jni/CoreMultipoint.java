package com.sytenix.internal.jni;

/**
 * Geometry holding an unordered set of points, exposed only as an immutable collection.
 */
public class CoreMultipoint extends CoreGeometry {
  /**
   * Wraps an existing instance of CoreMultipoint.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultipoint.
   */
  public static CoreMultipoint createCoreMultipointFromHandle(long handle) {
    // A zero handle yields null. Otherwise the wrapper adopts the handle.
    if (handle != 0) {
      CoreMultipoint coreMultipoint = new CoreMultipoint();
      // Releases any handle from the superclass constructors before the given one is adopted.
      if (coreMultipoint.mHandle != 0) {
        nativeDestroy(coreMultipoint.mHandle);
      }
      coreMultipoint.mHandle = handle;
      return coreMultipoint;
    }
    return null;
  }

  /**
   * Factory-only constructor that allocates no native geometry.
   */
  private CoreMultipoint() {
  }

  /**
   * Gets the points contained in this Multipoint.
   *
   * @return The Points.
   */
  public CoreImmutablePointCollection getPoints() {
      // Wraps the native point collection as immutable.
      return CoreImmutablePointCollection
              .createCoreImmutablePointCollectionFromHandle(nativeGetPoints(getHandle()));
  }

  private static native long nativeGetPoints(long handle);
}
