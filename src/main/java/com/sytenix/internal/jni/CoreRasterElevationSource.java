/*
 * Elevation source backed by native raster files. It is built either empty or from a vector of
 * file paths, and the path list and full extent are read or replaced through native calls on the
 * handle inherited from CoreElevationSource.
 */
package com.sytenix.internal.jni;

public class CoreRasterElevationSource extends CoreElevationSource {

  public CoreRasterElevationSource() {
    mHandle = nativeCreate();
  }

  public CoreRasterElevationSource(CoreVector filePaths) {
    long filePathsHandle = filePaths != null ? filePaths.getHandle() : 0;
    mHandle = nativeCreateWithFilePaths(filePathsHandle);
  }

  /**
   * The public constructor used here already creates a native object, so that object is destroyed
   * before the given handle replaces it. Handle 0 returns null.
   */
  public static CoreRasterElevationSource createCoreRasterElevationSourceFromHandle(long handle) {
    if (handle != 0l) {
      CoreRasterElevationSource instance = new CoreRasterElevationSource();
      if (instance.mHandle != 0l) {
        CoreRasterElevationSource.nativeDestroy(instance.mHandle);
      }
      instance.mHandle = handle;
      return instance;
    }
    else return null;
  }

  public CoreVector getFilePaths() {
    return CoreVector.createCoreVectorFromHandle(nativeGetFilePaths(getHandle()));
  }

  /**
   * A null vector is passed as handle 0.
   */
  public void setFilePaths(CoreVector filePaths) {
    long filePathsHandle = filePaths != null ? filePaths.getHandle() : 0;
    nativeSetFilePaths(getHandle(),
      filePathsHandle);
  }

  public CoreEnvelope getFullExtent() {
    return CoreEnvelope.createCoreEnvelopeFromHandle(nativeGetFullExtent(getHandle()));
  }

  private static native long nativeCreate();

  private static native long nativeCreateWithFilePaths(long handle);

  private static native long nativeGetFilePaths(long handle);

  private static native void nativeSetFilePaths(long handle, long handle1);

  private static native long nativeGetFullExtent(long handle);
}
