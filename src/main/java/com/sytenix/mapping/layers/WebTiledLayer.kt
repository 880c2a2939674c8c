package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWebTiledLayer

/**
 * The abstract base class for Web Tiled layers.
 */
public sealed class WebTiledLayer(internal val coreWebTiledLayer: CoreWebTiledLayer) : ServiceImageTiledLayer(coreWebTiledLayer) {

  /**
   * create always builds a CustomWebTiledLayer. With no sub domains given, an empty list is used.
   * Tile info and full extent default to the ImageTiledLayer defaults.
   */
  public companion object {
    /**
     * Creates a web tiled layer from a URL template.
     */
    public fun create(urlTemplate: String, subDomains: List<String> = listOf(), tileInfo: TileInfo = ImageTiledLayer.defaultTileInfo, fullExtent: Envelope = ImageTiledLayer.defaultFullExtent
    ): WebTiledLayer = CustomWebTiledLayer(urlTemplate, subDomains, tileInfo, fullExtent)
  }

  /**
   * Creates a new Factory instance. The Factory allows the Kotlin
   * API to call through JNI to the C++ library.
   */
  internal object Factory : WebTiledLayerFactory()

  /**
   * Returns a list of sub domain name strings to be substituted in the template string.
   */
  public fun getSubDomains(): List<String> {
    return coreWebTiledLayer.subDomains.convertToPublic() }

  /**
   * Returns the template URL for this layer.
   */
  public fun getUrlTemplate(): String {
    return coreWebTiledLayer.templateURI }

  /**
   * Returns a copy of this WebTiledLayer object.
   */
  override fun clone(): WebTiledLayer {
    // Goes through the type-dispatching factory, so a clone of an OpenStreetMapLayer is wrapped as
    // an OpenStreetMapLayer. The !! throws when the factory returns null for an unrecognised layer
    // type.
    return Factory.convertToPublic(coreWebTiledLayer.clone() as CoreWebTiledLayer)!! }
}
