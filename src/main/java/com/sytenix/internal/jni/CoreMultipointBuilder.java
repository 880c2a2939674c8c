package com.sytenix.internal.jni;

/**
 * Mutable builder for multipoints. It can start as a copy of a multipoint or as an empty builder
 * in a given spatial reference.
 */
public class CoreMultipointBuilder extends CoreGeometryBuilder {
  /**
   * Wraps an existing instance of CoreMultipointBuilder.
   *
   * @param handle The instance's underlying handle. If zero, this method will return null.
   * @return A new instance of CoreMultipointBuilder.
   */
  public static CoreMultipointBuilder createCoreMultipointBuilderFromHandle(long handle) {
    // A zero handle returns null. Otherwise the new wrapper adopts the given handle.
    if (handle != 0) {
      CoreMultipointBuilder coreMultipointBuilder = new CoreMultipointBuilder();
      // Any handle left by superclass constructors is released so that only the adopted one is
      // held.
      if (coreMultipointBuilder.mHandle != 0) {
        nativeDestroy(coreMultipointBuilder.mHandle);
      }
      coreMultipointBuilder.mHandle = handle;
      return coreMultipointBuilder;
    }
    return null;
  }

  /**
   * Factory-only constructor that allocates no native builder.
   */
  private CoreMultipointBuilder() {
  }

  /**
   * Creates a new instance of the MultipointBuilder class by copying the contents of the given
   * CoreMultipoint object.
   *
   * @param multipoint The Multipoint from which to create the MultipointBuilder.
   */
  public CoreMultipointBuilder(CoreMultipoint multipoint) {
    // A null multipoint is passed as handle 0.
    mHandle = nativeCreateFromMultipoint(multipoint != null ? multipoint.getHandle() : 0);
  }

  /**
   * Creates a new MultipointBuilder instance with the specified Spatial Reference.
   *
   * @param spatialReference The CoreSpatialReference for the MultipointBuilder.
   */
  public CoreMultipointBuilder(CoreSpatialReference spatialReference) {
    // A null spatialReference is passed as handle 0.
    mHandle = nativeCreateFromSpatialReference(spatialReference != null ? spatialReference.getHandle() : 0);
  }

  /**
   * Gets The MultipointBuilder's points.
   *
   * @return The Points.
   */
  public CoreMutablePointCollection getPoints() {
      // Wraps the native mutable point collection handle.
      return CoreMutablePointCollection
              .createCoreMutablePointCollectionFromHandle(nativeGetPoints(getHandle()));
  }

  /**
   * Sets The MultipointBuilder's points.
   *
   * @param points Points
   */
  public void setPoints(
      CoreMutablePointCollection points) { nativeSetPoints(getHandle(), points != null ? points.getHandle() : 0); }

  private static native long nativeCreateFromMultipoint(long multipoint);

  private static native long nativeCreateFromSpatialReference(long spatialReference);

  private static native long nativeGetPoints(long handle);

  private static native void nativeSetPoints(long handle, long value);
}
