package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArcGISMapServiceSublayerType

/**
 * The type of the sublayer.
 */
public sealed class ArcGISMapServiceSublayerType(
  internal val coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType
) {
  /**
   * The type is unknown.
   */
  public object Unknown : ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.UNKNOWN)

  /**
   * The layer is a feature layer.
   */
  public object FeatureLayer: ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.FEATURELAYER)

  /**
   * The layer is a table resource. The table doesn't have a spatial reference.
   */
  public object Table: ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.TABLE)

  /**
   * The layer is a raster layer resource. Raster layers are used to display images, maps,
   * and digital elevation models.
   */
  public object RasterLayer: ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.RASTERLAYER)

  /**
   * The layer is a simple layer resource used to contain other layers.
   */
  public object GroupLayer: ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.GROUPLAYER)

  /**
   * The layer is a network analysis layer that can be used to perform network analysis operations.
   */
  public object NetworkAnalysisLayer: ArcGISMapServiceSublayerType(CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER)

  /**
   * Factory object for creating [ArcGISMapServiceSublayerType] objects from an
   * internal [CoreArcGISMapServiceSublayerType]. Provides a way to convert the
   * internal enum value to a [ArcGISMapServiceSublayerType] object. This object is not
   * exposed in the public API.
   *
   * @exclude
   */
  public object Factory {
    /**
     * Each core value maps to one singleton object. Any value not listed below reaches the else
     * branch and throws IllegalArgumentException, so a new core value needs its own case here.
     */
    public fun convertToPublic(coreArcGISMapServiceSublayerType: CoreArcGISMapServiceSublayerType): ArcGISMapServiceSublayerType =
      when (coreArcGISMapServiceSublayerType) {
        // UNKNOWN has its own mapping, so Unknown is never used as a fallback for unlisted values.
        CoreArcGISMapServiceSublayerType.UNKNOWN -> Unknown
        CoreArcGISMapServiceSublayerType.FEATURELAYER -> FeatureLayer
        CoreArcGISMapServiceSublayerType.TABLE -> Table
        CoreArcGISMapServiceSublayerType.RASTERLAYER -> RasterLayer
        CoreArcGISMapServiceSublayerType.GROUPLAYER -> GroupLayer
        CoreArcGISMapServiceSublayerType.NETWORKANALYSISLAYER -> NetworkAnalysisLayer
        else -> throw IllegalArgumentException("Could not convert internal CoreArcGISMapServiceSublayerType enum value to public type.")
      }
  }
}
