/*
 * Called per tile with that tile's CoreTileKey as its only argument.
 */
package com.sytenix.internal.jni;

/**
 * Receives the tile callback from CoreImageTiledLayer, CoreServiceImageTiledLayer.
 */
public interface CoreTileCallbackListener {
  void tile(CoreTileKey key);
}
