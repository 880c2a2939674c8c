/*
 * Maps a core image adjustment layer to its public wrapper by reading its layer type and passing
 * it to the Factory of the matching public subtype. A null input returns null, and so does a layer
 * type with no branch. ImageAdjustmentLayer.Factory inherits this, so ImageAdjustmentLayer.clone
 * reaches the concrete subtype's factory through this dispatch.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageAdjustmentLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * It's a specialized version of [ArcGISFactory] for [ImageAdjustmentLayer].
 */
public open class ImageAdjustmentLayerFactory :
  ArcGISFactory<CoreImageAdjustmentLayer, ImageAdjustmentLayer>() {
  /**
   * Creates the appropriate [ImageAdjustmentLayer] subtype based on the layer type of [coreObject].
   */
  override fun convertToPublic(coreObject: CoreImageAdjustmentLayer?): ImageAdjustmentLayer? =
    coreObject?.let {
      // objectType picks the branch, and each branch casts to the matching core class, so a core
      // object whose reported type disagrees with its class throws ClassCastException.
      when (it.objectType) {
        // A null from the subtype factory becomes a NullPointerException through the !! here.
        CoreLayerType.ARCGISMAPIMAGELAYER ->
          ArcGISMapImageLayer.Factory.convertToPublic(it as CoreArcGISMapImageLayer)!!
        CoreLayerType.ARCGISTILEDLAYER ->
          ArcGISTiledLayer.Factory.convertToPublic(it as CoreArcGISTiledLayer)!!
        CoreLayerType.BINGMAPSLAYER ->
          BingMapsLayer.Factory.convertToPublic(it as CoreBingMapsLayer)!!
        CoreLayerType.IMAGETILEDLAYER ->
          ImageTiledLayer.Factory.convertToPublic(it as CoreImageTiledLayer)!!
        CoreLayerType.OPENSTREETMAPLAYER ->
          OpenStreetMapLayer.Factory.convertToPublic(it as CoreOpenStreetMapLayer)!!
        CoreLayerType.RASTERLAYER ->
          RasterLayer.Factory.convertToPublic(it as CoreRasterLayer)!!
        CoreLayerType.SERVICEIMAGETILEDLAYER ->
          ServiceImageTiledLayer.Factory.convertToPublic(it as CoreServiceImageTiledLayer)!!
        CoreLayerType.WEBTILEDLAYER ->
          WebTiledLayer.Factory.convertToPublic(it as CoreWebTiledLayer)!!
        CoreLayerType.WMSLAYER ->
          WmsLayer.Factory.convertToPublic(it as CoreWMSLayer)!!
        // Any layer type not listed here falls to the else branch and yields null rather than
        // throwing.
        CoreLayerType.WMTSLAYER ->
          WmtsLayer.Factory.convertToPublic(it as CoreWMTSLayer)!!
        else -> null
      }
    }
}
