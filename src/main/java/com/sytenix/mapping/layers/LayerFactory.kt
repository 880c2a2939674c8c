/*
 * Turns an internal core layer into the public Layer that wraps it by reading the layer type the
 * core object reports and handing it to the factory for that layer class. A null input gives null.
 * Every listed type casts the object to its core subtype and insists the per-type factory returns
 * a non-null wrapper. A type not listed maps to null instead of failing. The class is open, so a
 * subclass can override this mapping.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreAnnotationLayer
import com.sytenix.internal.jni.CoreArcGISMapImageLayer
import com.sytenix.internal.jni.CoreArcGISSceneLayer
import com.sytenix.internal.jni.CoreArcGISTiledLayer
import com.sytenix.internal.jni.CoreArcGISVectorTiledLayer
import com.sytenix.internal.jni.CoreBingMapsLayer
import com.sytenix.internal.jni.CoreDimensionLayer
import com.sytenix.internal.jni.CoreDynamicEntityLayer
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.jni.CoreFeatureLayer
import com.sytenix.internal.jni.CoreGroupLayer
import com.sytenix.internal.jni.CoreImageTiledLayer
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.jni.CoreKMLLayer
import com.sytenix.internal.jni.CoreLayer
import com.sytenix.internal.jni.CoreLayerType
import com.sytenix.internal.jni.CoreMobileBasemapLayer
import com.sytenix.internal.jni.CoreOGC3DTilesLayer
import com.sytenix.internal.jni.CoreOpenStreetMapLayer
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.jni.CoreServiceImageTiledLayer
import com.sytenix.internal.jni.CoreSubtypeFeatureLayer
import com.sytenix.internal.jni.CoreUnknownLayer
import com.sytenix.internal.jni.CoreUnsupportedLayer
import com.sytenix.internal.jni.CoreWMSLayer
import com.sytenix.internal.jni.CoreWMTSLayer
import com.sytenix.internal.jni.CoreWebTiledLayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * This class provides the ability to connect the public implementation of [Layer] with the internal [CoreLayer].
 *
 */

internal open class LayerFactory :
    ArcGISFactory<CoreLayer, Layer>() {
    /**
     * The body runs only for a non-null core object, so a null argument returns null without
     * reaching the type check. Callers that need a wrapper for every layer must handle that null
     * result.
     */
    override fun convertToPublic(coreObject: CoreLayer?): Layer? = coreObject?.run {
        // Dispatch trusts objectType rather than the runtime class: if the reported type and the
        // actual class ever disagree, the cast in the chosen branch throws ClassCastException
        // instead of returning null.
        when (objectType) {
            // Every branch has the same shape. For example, a core object reporting WMSLAYER is
            // cast to CoreWMSLayer, passed to WmsLayer.Factory, and the WmsLayer it returns is
            // given back as a Layer. The trailing !! turns a null from any per-type factory into a
            // NullPointerException.
            CoreLayerType.FEATURELAYER -> FeatureLayer.Factory.convertToPublic(coreObject as CoreFeatureLayer)!!
            CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer.Factory.convertToPublic(coreObject as CoreSubtypeFeatureLayer)!!
            CoreLayerType.ARCGISSCENELAYER -> ArcGISSceneLayer.Factory.convertToPublic(coreObject as CoreArcGISSceneLayer)!!
            CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer.Factory.convertToPublic(coreObject as CoreArcGISTiledLayer)!!
            CoreLayerType.ARCGISVECTORTILEDLAYER -> ArcGISVectorTiledLayer.Factory.convertToPublic(coreObject as CoreArcGISVectorTiledLayer)!!
            CoreLayerType.ANNOTATIONLAYER -> AnnotationLayer.Factory.convertToPublic(coreObject as CoreAnnotationLayer)!!
            CoreLayerType.DIMENSIONLAYER -> DimensionLayer.Factory.convertToPublic(coreObject as CoreDimensionLayer)!!
            CoreLayerType.FEATURECOLLECTIONLAYER -> FeatureCollectionLayer.Factory.convertToPublic(coreObject as CoreFeatureCollectionLayer)!!
            CoreLayerType.DYNAMICENTITYLAYER -> DynamicEntityLayer.Factory.convertToPublic(coreObject as CoreDynamicEntityLayer)!!
            CoreLayerType.ENCLAYER -> EncLayer.Factory.convertToPublic(coreObject as CoreENCLayer)!!
            CoreLayerType.ARCGISMAPIMAGELAYER -> ArcGISMapImageLayer.Factory.convertToPublic(coreObject as CoreArcGISMapImageLayer)!!
            CoreLayerType.POINTCLOUDLAYER -> PointCloudLayer.Factory.convertToPublic(coreObject as CorePointCloudLayer)!!
            CoreLayerType.IMAGETILEDLAYER -> ImageTiledLayer.Factory.convertToPublic(coreObject as CoreImageTiledLayer)!!
            CoreLayerType.INTEGRATEDMESHLAYER -> IntegratedMeshLayer.Factory.convertToPublic(coreObject as CoreIntegratedMeshLayer)!!
            CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer.Factory.convertToPublic(coreObject as CoreServiceImageTiledLayer)!!
            CoreLayerType.WEBTILEDLAYER -> WebTiledLayer.Factory.convertToPublic(coreObject as CoreWebTiledLayer)!!
            // A group layer goes through its own factory like any other layer type; this method
            // does not convert any layers nested inside it.
            CoreLayerType.GROUPLAYER -> GroupLayer.Factory.convertToPublic(coreObject as CoreGroupLayer)!!
            CoreLayerType.KMLLAYER -> KmlLayer.Factory.convertToPublic(coreObject as CoreKMLLayer)!!
            CoreLayerType.WMSLAYER -> WmsLayer.Factory.convertToPublic(coreObject as CoreWMSLayer)!!
            CoreLayerType.MOBILEBASEMAPLAYER -> MobileBasemapLayer.Factory.convertToPublic(coreObject as CoreMobileBasemapLayer)!!
            CoreLayerType.OGC3DTILESLAYER -> Ogc3DTilesLayer.Factory.convertToPublic(coreObject as CoreOGC3DTilesLayer)!!
            CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer.Factory.convertToPublic(coreObject as CoreOpenStreetMapLayer)!!
            CoreLayerType.WMTSLAYER -> WmtsLayer.Factory.convertToPublic(coreObject as CoreWMTSLayer)!!
            CoreLayerType.RASTERLAYER -> RasterLayer.Factory.convertToPublic(coreObject as CoreRasterLayer)!!
            CoreLayerType.BINGMAPSLAYER -> BingMapsLayer.Factory.convertToPublic(coreObject as CoreBingMapsLayer)!!
            // Unsupported and unknown layer types still get a public wrapper object, so callers
            // receive a Layer for them rather than null.
            CoreLayerType.UNSUPPORTEDLAYER -> UnsupportedLayer.Factory.convertToPublic(coreObject as CoreUnsupportedLayer)!!
            // This is the last mapped type. Any CoreLayerType value not matched above, including
            // one added later, falls to the else branch and yields null.
            CoreLayerType.UNKNOWNLAYER -> UnknownLayer.Factory.convertToPublic(coreObject as CoreUnknownLayer)!!
            else -> null
        }
    }
}
