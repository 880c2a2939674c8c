/*
 * Picks the concrete WebTiledLayer wrapper for a core web tiled layer by handing it to the
 * subclass factory that matches its reported layer type.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Implements conversion from CoreValue to WebTiledLayer.
 */
internal open class WebTiledLayerFactory : ArcGISFactory<CoreWebTiledLayer, WebTiledLayer>() {

  /**
   * Converts WebTiledLayer based on its type.
   */
  override fun convertToPublic(coreObject: CoreWebTiledLayer?): WebTiledLayer? {
    // A null core object skips the dispatch and reaches the final null return.
    coreObject?.let {
      // Any layer type other than these two yields null instead of a wrapper.
      return when (coreObject.objectType) {
        CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
        CoreLayerType.WEBTILEDLAYER -> CustomWebTiledLayer.Factory.convertToPublic(coreObject)
        else -> { null }
      }
    }
    return null
  }
}
