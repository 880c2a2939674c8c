package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISFeatureLayerInfoServiceType

/**
 * The type of ArcGIS Feature Service.
 */
public sealed class ArcGISFeatureLayerInfoServiceType(internal val coreArcGISFeatureLayerInfoServiceType: CoreArcGISFeatureLayerInfoServiceType) {
  /**
   * Feature layer type.
   */
  public object Layer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.LAYER)

  /**
   * Feature Table type.
   */
  public object Table : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.TABLE)

  /**
   * Feature GroupLayer type.
   */
  public object GroupLayer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.GROUPLAYER)

  /**
   * Feature AnnotationLayer type.
   */
  public object AnnotationLayer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.ANNOTATIONLAYER)

  /**
   * Feature DimensionLayer type.
   */
  public object DimensionLayer : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.DIMENSIONLAYER)

  /**
   * Feature Unknown type.
   */
  public object Unknown : ArcGISFeatureLayerInfoServiceType(CoreArcGISFeatureLayerInfoServiceType.UNKNOWN)

  /**
   * Reverse of the constructor mapping; each object passes its core constant up, so adding a
   * subclass also needs a branch here or conversion of that value throws.
   */
  internal object Factory {
    /**
     * Obtains [ArcGISFeatureLayerInfoServiceType] corresponding to the [coreArcGISFeatureLayerInfoServiceType].
     *
     * @param coreArcGISFeatureLayerInfoServiceType core object to be converted
     * @throws IllegalArgumentException if corresponding public type was not found
     */
    fun convertToPublic(coreArcGISFeatureLayerInfoServiceType: CoreArcGISFeatureLayerInfoServiceType): ArcGISFeatureLayerInfoServiceType {
      // UNKNOWN is mapped explicitly to Unknown, but it is not a fallback: a core value without
      // its own branch still throws IllegalArgumentException rather than becoming Unknown.
      return when (coreArcGISFeatureLayerInfoServiceType) {
        CoreArcGISFeatureLayerInfoServiceType.LAYER -> Layer
        CoreArcGISFeatureLayerInfoServiceType.TABLE -> Table
        CoreArcGISFeatureLayerInfoServiceType.GROUPLAYER -> GroupLayer
        CoreArcGISFeatureLayerInfoServiceType.ANNOTATIONLAYER -> AnnotationLayer
        CoreArcGISFeatureLayerInfoServiceType.DIMENSIONLAYER -> DimensionLayer
        CoreArcGISFeatureLayerInfoServiceType.UNKNOWN -> Unknown
        else -> throw IllegalArgumentException("Could not convert internal CoreArcGISFeatureLayerInfoServiceType enum value to public type.")
      }
    }
  }
}
