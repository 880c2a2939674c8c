/*
 * Gives each internal CoreLayerType value a public singleton object, so callers compare layer
 * types by identity instead of handling the internal enum. Each object passes its CoreLayerType to
 * the sealed base constructor, which keeps it in coreLayerType for the conversion from public to
 * internal. Factory.convertToPublic goes the other way with a when over the core value. Most core
 * values map to exactly one object. BINGMAPLAYER, and any value without a branch, throws
 * IllegalArgumentException.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreLayerType

/** The type of a layer. */
public sealed class LayerType(@get:JvmSynthetic internal val coreLayerType: CoreLayerType) {

    /** The [LayerType] for the internal [CoreLayerType] values. */
    internal object Factory {
        /** Creates an [LayerType] from the internal [CoreLayerType]. */
        fun convertToPublic(coreLayerType: CoreLayerType): LayerType = when (coreLayerType) {
            // Each branch returns the object built with the same core value, so
            // convertToPublic(x).coreLayerType gives back x for every mapped case. Supporting a
            // new core value needs both a branch here and a matching object below.
            CoreLayerType.ANNOTATIONLAYER -> AnnotationLayer
            CoreLayerType.ARCGISMAPIMAGELAYER -> ArcGISMapImageLayer
            CoreLayerType.ARCGISSCENELAYER -> ArcGISSceneLayer
            CoreLayerType.ARCGISTILEDLAYER -> ArcGISTiledLayer
            CoreLayerType.ARCGISVECTORTILEDLAYER -> ArcGISVectorTiledLayer
            // BINGMAPLAYER has no public object and throws here, while BINGMAPSLAYER on the next
            // branch maps normally, so callers converting this value must expect the exception.
            CoreLayerType.BINGMAPLAYER -> throw IllegalArgumentException("Could not convert internal LayerType value to public type.")
            // This returns the object marked @Deprecated. The annotation changes nothing at
            // runtime, and the mapping still succeeds.
            CoreLayerType.BINGMAPSLAYER -> BingMapsLayer
            CoreLayerType.DIMENSIONLAYER -> DimensionLayer
            CoreLayerType.DYNAMICENTITYLAYER -> DynamicEntityLayer
            CoreLayerType.ENCLAYER -> EncLayer
            CoreLayerType.FEATURECOLLECTIONLAYER -> FeatureCollectionLayer
            CoreLayerType.FEATURELAYER -> FeatureLayer
            // GroupLayer is matched only by its own core value; no other branch returns it.
            CoreLayerType.GROUPLAYER -> GroupLayer
            CoreLayerType.IMAGETILEDLAYER -> ImageTiledLayer
            CoreLayerType.INTEGRATEDMESHLAYER -> IntegratedMeshLayer
            CoreLayerType.KMLLAYER -> KmlLayer
            CoreLayerType.MOBILEBASEMAPLAYER -> MobileBasemapLayer
            CoreLayerType.OGC3DTILESLAYER -> Ogc3DTilesLayer
            CoreLayerType.OPENSTREETMAPLAYER -> OpenStreetMapLayer
            CoreLayerType.POINTCLOUDLAYER -> PointCloudLayer
            CoreLayerType.RASTERLAYER -> RasterLayer
            CoreLayerType.SERVICEIMAGETILEDLAYER -> ServiceImageTiledLayer
            CoreLayerType.SUBTYPEFEATURELAYER -> SubtypeFeatureLayer
            // UNKNOWNLAYER and UNSUPPORTEDLAYER return objects instead of throwing. Only
            // BINGMAPLAYER and values with no branch raise an error.
            CoreLayerType.UNKNOWNLAYER -> UnknownLayer
            CoreLayerType.UNSUPPORTEDLAYER -> UnsupportedLayer
            CoreLayerType.WEBTILEDLAYER -> WebTiledLayer
            CoreLayerType.WMSLAYER -> WmsLayer
            // Any CoreLayerType value without a branch falls to the else below and throws, rather
            // than defaulting to UnknownLayer.
            CoreLayerType.WMTSLAYER -> WmtsLayer
            else -> throw IllegalArgumentException("Could not convert internal CoreLayerType enum value to public type.")
        }
    }

    /** The annotation layer. */
    public object AnnotationLayer : LayerType(CoreLayerType.ANNOTATIONLAYER)

    /** An [ArcGISMapImageLayer]. */
    public object ArcGISMapImageLayer : LayerType(CoreLayerType.ARCGISMAPIMAGELAYER)

    /** An [ArcGISSceneLayer]. */
    public object ArcGISSceneLayer : LayerType(CoreLayerType.ARCGISSCENELAYER)

    /** An [ArcGISTiledLayer]. */
    public object ArcGISTiledLayer : LayerType(CoreLayerType.ARCGISTILEDLAYER)

    /** An [ArcGISVectorTiledLayer]. */
    public object ArcGISVectorTiledLayer : LayerType(CoreLayerType.ARCGISVECTORTILEDLAYER)

    /** A [BingMapsLayer]. */
    @Deprecated(
        "since 200.8.0. Bing Maps for Enterprise is deprecated and will be retired.",
    )
    /**
     * This object holds BINGMAPSLAYER, the value that convertToPublic maps back to it;
     * BINGMAPLAYER has no object of its own.
     */
    public object BingMapsLayer : LayerType(CoreLayerType.BINGMAPSLAYER)

    /** A [DimensionLayer]. */
    public object DimensionLayer : LayerType(CoreLayerType.DIMENSIONLAYER)

    /** A [DynamicEntityLayer]. */
    public object DynamicEntityLayer : LayerType(CoreLayerType.DYNAMICENTITYLAYER)

    /** An [EncLayer]. */
    public object EncLayer : LayerType(CoreLayerType.ENCLAYER)

    /** A [FeatureCollectionLayer]. */
    public object FeatureCollectionLayer : LayerType(CoreLayerType.FEATURECOLLECTIONLAYER)

    /** A [FeatureLayer]. */
    public object FeatureLayer : LayerType(CoreLayerType.FEATURELAYER)

    /** A [GroupLayer]. */
    public object GroupLayer : LayerType(CoreLayerType.GROUPLAYER)

    /** An [ImageTiledLayer]. */
    public object ImageTiledLayer : LayerType(CoreLayerType.IMAGETILEDLAYER)

    /** An [IntegratedMeshLayer]. */
    public object IntegratedMeshLayer : LayerType(CoreLayerType.INTEGRATEDMESHLAYER)

    /** A [KmlLayer]. */
    public object KmlLayer : LayerType(CoreLayerType.KMLLAYER)

    /** A [MobileBasemapLayer]. */
    public object MobileBasemapLayer : LayerType(CoreLayerType.MOBILEBASEMAPLAYER)

    /** An [Ogc3DTilesLayer]. */
    public object Ogc3DTilesLayer : LayerType(CoreLayerType.OGC3DTILESLAYER)

    /** An [OpenStreetMapLayer]. */
    public object OpenStreetMapLayer : LayerType(CoreLayerType.OPENSTREETMAPLAYER)

    /** A [PointCloudLayer]. */
    public object PointCloudLayer : LayerType(CoreLayerType.POINTCLOUDLAYER)

    /** A [RasterLayer]. */
    public object RasterLayer : LayerType(CoreLayerType.RASTERLAYER)

    /** A [ServiceImageTiledLayer]. */
    public object ServiceImageTiledLayer : LayerType(CoreLayerType.SERVICEIMAGETILEDLAYER)

    /** A [SubtypeFeatureLayer]. */
    public object SubtypeFeatureLayer : LayerType(CoreLayerType.SUBTYPEFEATURELAYER)

    /** An [UnknownLayer]. */
    public object UnknownLayer : LayerType(CoreLayerType.UNKNOWNLAYER)

    /** A [UnsupportedLayer]. */
    public object UnsupportedLayer : LayerType(CoreLayerType.UNSUPPORTEDLAYER)

    /** A [WebTiledLayer]. */
    public object WebTiledLayer : LayerType(CoreLayerType.WEBTILEDLAYER)

    /** A [WmsLayer]. */
    public object WmsLayer : LayerType(CoreLayerType.WMSLAYER)

    /** A [WmtsLayer]. */
    public object WmtsLayer : LayerType(CoreLayerType.WMTSLAYER)
}
