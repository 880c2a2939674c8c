package com.sytenix.arcgisservices

import com.sytenix.geometry.GeometryType
import com.sytenix.internal.jni.CoreFeatureServiceLayerIdInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An IdInfo for an ArcGIS feature service layer. Represents a single ID within an ArcGIS service.
 * An example is a feature layer, which has an id as well as a name - {0, "Airports"} as part of
 * a feature service.
 */
public class FeatureServiceLayerIdInfo(
  internal val coreFeatureServiceLayerIdInfo: CoreFeatureServiceLayerIdInfo
) : IdInfo(coreFeatureServiceLayerIdInfo) {

  /** The type of geometry used by this map service layer */
  public val geometryType: GeometryType
    get() = GeometryType.Factory.convertToPublic(coreFeatureServiceLayerIdInfo.geometryType)

  /** A value that indicates whether or not the layer is displayed by default. */
  public val isVisibleByDefault: Boolean
    get() = coreFeatureServiceLayerIdInfo.defaultVisibility

  /** The maximum scale at which this feature service layer will be visible.
   * A value of `null` indicates that this layer is not getting information about the
   * maximum scale.
   */
  public val maxScale: Double?
    get() = if (coreFeatureServiceLayerIdInfo.maxScale.lte(0.0) || coreFeatureServiceLayerIdInfo.maxScale.isNaN()) null else coreFeatureServiceLayerIdInfo.maxScale

  /** The minimum scale at which this feature service layer will be visible.
   * A value of 'null' indicates that this layer is not getting information about the
   * minimum scale.
   */
  public val minScale: Double?
    get() = if (coreFeatureServiceLayerIdInfo.minScale.lte(0.0) || coreFeatureServiceLayerIdInfo.minScale.isNaN()) null else coreFeatureServiceLayerIdInfo.minScale

  /** The type of feature layer. */
  public val serviceType: ArcGISFeatureLayerInfoServiceType
    get() = ArcGISFeatureLayerInfoServiceType.Factory.convertToPublic(coreFeatureServiceLayerIdInfo.serviceType)

  /**
   * Wraps a core layer ID info. The same core object also backs the IdInfo base. maxScale and
   * minScale become null when the core value is at or below zero, or NaN. For example, 0.0 or -1.0
   * gives null, while 50000.0 is returned unchanged.
   */
  internal object Factory : WrappingFactory<CoreFeatureServiceLayerIdInfo,FeatureServiceLayerIdInfo>(
    ::FeatureServiceLayerIdInfo
  )
}
