package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A custom web tiled layer allows to create a custom image tiled layer from a supplied URL template.
 */
public class CustomWebTiledLayer
/**
 * addToCache decides whether this wrapper is registered with Factory; the public constructor
 * passes true.
 */
internal constructor(coreWebTiledLayer: CoreWebTiledLayer, addToCache: Boolean) :
  WebTiledLayer(coreWebTiledLayer) {

  // Builds CustomWebTiledLayer wrappers around CoreWebTiledLayer objects through the internal
  // constructor.
  internal object Factory : WrapperCachingFactory<CoreWebTiledLayer, CustomWebTiledLayer>(
    ::CustomWebTiledLayer
  )

  init {
    if (addToCache) {
      // Ties this instance to coreWebTiledLayer so Factory returns it rather than creating a
      // second wrapper.
      Factory.cache(coreWebTiledLayer, this)
    }
  }

  /**
   * Creates a custom web tiled layer.
   *
   * @param urlTemplate The string template that defines the URL of the web tiled service.
   * @param subDomains The list of subdomains that can be specified in the [urlTemplate].
   * @param tileInfo The tile information that includes the tiling scheme for the web tiled layer.
   * @param fullExtent The full extent of the layer.
   */
  public constructor(
    urlTemplate: String,
    subDomains: List<String>,
    tileInfo: TileInfo,
    fullExtent: Envelope
  ) : this(
    CoreWebTiledLayer(
      urlTemplate,
      subDomains.createCoreVector(CoreElementType.STRING),
      tileInfo.coreTileInfo,
      fullExtent.coreEnvelope
    ),
    true
  )
}
