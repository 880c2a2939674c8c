/*
 * Java side of a native vector tiled layer that extends CoreLayer and shares its handle field and
 * disposal. Each public constructor builds the native layer from an item, a URI string, a vector
 * tile cache, or a cache plus an item resource cache, and stores the returned handle. The factory
 * instead adopts an existing handle. Getters pass the handle to native code and wrap returned
 * handles in their wrapper types, while the API key is read and written as a string.
 */
package com.sytenix.internal.jni;

import java.nio.charset.StandardCharsets;

public class CoreArcGISVectorTiledLayer extends CoreLayer implements CoreAPIKeyResource {

  /**
   * A zero handle yields null; any other handle is taken over by the new layer.
   */
  public static CoreArcGISVectorTiledLayer createCoreArcGISVectorTiledLayerFromHandle(long handle) {
    if (handle == 0) {
      return null;
    }

    CoreArcGISVectorTiledLayer object = new CoreArcGISVectorTiledLayer();
    // The CoreLayer constructor runs first; if it left a native handle, that handle is destroyed
    // here so overwriting mHandle does not leak it.
    if (object.mHandle != 0L) {
      nativeDestroy(object.mHandle);
    }
    object.mHandle = handle;
    return object;
  }

  private CoreArcGISVectorTiledLayer() {}

  private static native long nativeCreateWithItem(long item);
  public CoreArcGISVectorTiledLayer(CoreItem item) {
    // A null item is sent as handle 0 rather than throwing here; the cache constructors below
    // follow the same rule for each argument.
    long itemHandle = item != null ? item.getHandle() : 0;
    mHandle = nativeCreateWithItem(itemHandle);
  }

  private static native long nativeCreateWithURI(String uri);
  public CoreArcGISVectorTiledLayer(String uri) {
    mHandle = nativeCreateWithURI(uri);
  }

  private static native long nativeCreateWithVectorTileCache(long vectorTileCache);
  public CoreArcGISVectorTiledLayer(CoreVectorTileCache vectorTileCache) {
    long vectorTileCacheHandle = vectorTileCache != null ? vectorTileCache.getHandle() : 0;
    mHandle = nativeCreateWithVectorTileCache(vectorTileCacheHandle);
  }

  private static native long nativeCreateWithVectorTileCacheAndItemResourceCache(long vectorTileCache, long itemResourceCache);
  public CoreArcGISVectorTiledLayer(CoreVectorTileCache vectorTileCache, CoreItemResourceCache itemResourceCache) {
    long vectorTileCacheHandle = vectorTileCache != null ? vectorTileCache.getHandle() : 0;
    long itemResourceCacheHandle = itemResourceCache != null ? itemResourceCache.getHandle() : 0;
    mHandle = nativeCreateWithVectorTileCacheAndItemResourceCache(vectorTileCacheHandle, itemResourceCacheHandle);
  }

  private static native byte[] nativeGetAPIKey(long handle);
  @Override
  public String getAPIKey() {
    byte[] result = nativeGetAPIKey(getHandle());
    // Native UTF-8 bytes are decoded; a null result stays null.
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }

  private static native void nativeSetAPIKey(long handle, String apiKey);
  @Override
  public void setAPIKey(String apiKey) {
    // The Java string goes straight to native code, unlike the getter, which receives raw bytes
    // and decodes them.
    nativeSetAPIKey(getHandle(), apiKey);
  }

  private static native byte[] nativeGetURI(long handle);
  public String getURI() {
    byte[] result = nativeGetURI(getHandle());
    return result != null ? new String(result, StandardCharsets.UTF_8) : null;
  }

  private static native long nativeGetItemResourceCache(long handle);
  public CoreItemResourceCache getItemResourceCache() {
    long result = nativeGetItemResourceCache(getHandle());
    return CoreItemResourceCache.createCoreItemResourceCacheFromHandle(result);
  }

  private static native long nativeGetSourceInfo(long handle);
  public CoreVectorTileSourceInfo getSourceInfo() {
    long result = nativeGetSourceInfo(getHandle());
    // The returned handle is wrapped by the source info type's own factory rather than here.
    return CoreVectorTileSourceInfo.createCoreVectorTileSourceInfoFromHandle(result);
  }

  private static native long nativeGetStyle(long handle);
  public CoreVectorTileStyle getStyle() {
    long result = nativeGetStyle(getHandle());
    return CoreVectorTileStyle.createCoreVectorTileStyleFromHandle(result);
  }

  private static native long nativeGetVectorTileCache(long handle);
  public CoreVectorTileCache getVectorTileCache() {
    long result = nativeGetVectorTileCache(getHandle());
    return CoreVectorTileCache.createCoreVectorTileCacheFromHandle(result);
  }

};
