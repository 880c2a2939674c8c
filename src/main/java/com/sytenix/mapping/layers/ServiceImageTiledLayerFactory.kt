/*
 * Maps a core service image tiled layer to its public wrapper by switching on the core object's
 * layer type and handing it to the matching subtype factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

internal open class ServiceImageTiledLayerFactory: ArcGISFactory<CoreServiceImageTiledLayer, ServiceImageTiledLayer>() {

    override fun convertToPublic(coreObject: CoreServiceImageTiledLayer?): ServiceImageTiledLayer? {
        // A null input gives a null objectType, so it falls to the else branch and returns null,
        // as does any layer type other than these three.
        return when (coreObject?.objectType) {
            CoreLayerType.WEBTILEDLAYER -> {
                WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
            }
            CoreLayerType.BINGMAPSLAYER -> {
                BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
            }
            CoreLayerType.OPENSTREETMAPLAYER -> {
                OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
            }
            else -> null
        }
    }
}
