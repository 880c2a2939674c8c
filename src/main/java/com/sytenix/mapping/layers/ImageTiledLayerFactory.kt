/*
 * Turns a core image tiled layer into its public wrapper by reading the core object's layer type
 * and handing the cast object to that subtype's own factory; ImageTiledLayer.Factory and clone
 * both go through this dispatch.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

// converts a core image tiled layer to the public layer matching its layer type
public open class ImageTiledLayerFactory :
    ArcGISFactory<CoreImageTiledLayer, ImageTiledLayer>() {
    override fun convertToPublic(coreObject: CoreImageTiledLayer?): ImageTiledLayer? {
        // A null core object yields null, and so does any layer type not listed below.
        return coreObject?.let {
            when (it.objectType) {
                // Each typed branch asserts a non-null result with !!, so a subtype factory
                // returning null throws NullPointerException, and a core object whose class does
                // not match its reported type throws ClassCastException.
                CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer.Factory.convertToPublic(
                    it as CoreArcGISTiledLayer
                )!!

                CoreLayerType.BINGMAPSLAYER -> BingMapsLayer.Factory.convertToPublic(it as CoreBingMapsLayer)!!
                CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(it as CoreOpenStreetMapLayer)!!
                CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer.Factory.convertToPublic(
                    it as CoreServiceImageTiledLayer
                )!!

                CoreLayerType.WEBTILEDLAYER -> WebTiledLayer.Factory.convertToPublic(it as CoreWebTiledLayer)!!
                CoreLayerType.WMTSLAYER -> WmtsLayer.Factory.convertToPublic(it as CoreWMTSLayer)!!
                // The generic image tiled layer type goes to CustomTiledLayer uncast and without
                // !!, so a null from that factory is returned as is.
                CoreLayerType.IMAGETILEDLAYER -> CustomTiledLayer.Factory.convertToPublic(it)
                else -> null
            }
        }
    }
}
