/*
 * Adds a raster format string to the data-file parameter. Instances are built empty, from a URL
 * and a format, or around a handle from native code. The format is read back as UTF-8 bytes and
 * written as a Java String through static native calls on the current handle.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

// Represents a geoprocessing parameter for raster data.
public class CoreGeoprocessingRaster extends CoreGeoprocessingDataFile {

  // Creates a CoreGeoprocessingRaster from a native handle.
  // Release native resources of any existing instance
  public static CoreGeoprocessingRaster createCoreGeoprocessingRasterFromHandle(long handle) {
    if (handle == 0L) return null;
    // The public no-arg constructor calls nativeCreate, so mHandle is already nonzero here.
    CoreGeoprocessingRaster rasterFromHandle = new CoreGeoprocessingRaster();
    if (rasterFromHandle.mHandle != 0L) {
      // Frees the native object just created by the constructor, so that replacing mHandle with
      // the given handle does not leave it allocated.
      nativeDestroy(rasterFromHandle.mHandle);
    }
    rasterFromHandle.mHandle = handle;
    return rasterFromHandle;
  }


  // Constructors
  private static native long nativeCreate();
  public CoreGeoprocessingRaster() {
    mHandle = nativeCreate();
  }

  private static native long nativeCreateWithURLAndFormat(String url, String format);
  public CoreGeoprocessingRaster(String url, String format) {
    // Both strings go to native code unchanged, and no null check is done on the Java side.
    mHandle = nativeCreateWithURLAndFormat(url, format);
  }

  // Public methods
  private static native byte[] nativeGetFormat(long nativePtr);  // returns byte[]
  public String getFormat() {
    // A null byte array gives a null format instead of an empty string.
    byte[] outputBytes = nativeGetFormat(getHandle());
    if (outputBytes != null) {
      return new String(outputBytes, StandardCharsets.UTF_8);
    }
    return null;
  }

  private static native void nativeSetFormat(long nativePtr, String input);
  public void setFormat(String input) {
    CoreGeoprocessingRaster.nativeSetFormat(getHandle(), input);
  }
}
