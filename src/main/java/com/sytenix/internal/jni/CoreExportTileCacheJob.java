/*
 * A job wrapper whose result is a tile cache, fetched from native code by handle.
 */
package com.sytenix.internal.jni;

public class CoreExportTileCacheJob extends CoreJob {

  /**
   * Returns null for 0. Any handle the constructor leaves is destroyed before the given one is
   * adopted.
   */
  public static CoreExportTileCacheJob createCoreExportTileCacheJobFromHandle(long handle) {
    CoreExportTileCacheJob result = null;
    if (handle != 0) {
      result = new CoreExportTileCacheJob();
      if (result.mHandle != 0) {
        result.nativeDestroy(result.mHandle);
      }
      result.mHandle = handle;
    }
    return result;
  }

  private CoreExportTileCacheJob() {
    super();
  }

  public CoreTileCache getResult() {
    // A 0 handle from native code makes the tile cache factory return the result, which callers
    // should check for null.
    long ret = nativeGetResult(getHandle());
    return CoreTileCache.createCoreTileCacheFromHandle(ret);
  }

  private static native long nativeGetResult(long handle);
}
