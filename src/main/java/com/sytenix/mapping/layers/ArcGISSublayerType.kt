package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISSublayerType

/**
 * Types of ArcGIS sublayer supported in the ArcGIS Maps SDK.
 */
public sealed class ArcGISSublayerType(
  internal val coreArcGISSublayerType: CoreArcGISSublayerType
) {
  /**
   * An [ArcGISMapImageSublayer].
   */
  public object ArcGISMapImageSublayer :
    ArcGISSublayerType(coreArcGISSublayerType = CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER)

  /**
   * An [ArcGISTiledSublayer].
   */
  public object ArcGISTiledSublayer :
    ArcGISSublayerType(coreArcGISSublayerType = CoreArcGISSublayerType.ARCGISTILEDSUBLAYER)

  /**
   * A [SubtypeSublayer].
   */
  public object SubtypeSublayer :
    ArcGISSublayerType(coreArcGISSublayerType = CoreArcGISSublayerType.SUBTYPESUBLAYER)

  /**
   * An unknown type [ArcGISSublayer].
   */
  public object Unknown :
    ArcGISSublayerType(coreArcGISSublayerType = CoreArcGISSublayerType.UNKNOWN)

  /**
   * Maps each core enum value one-to-one onto a singleton object, so callers can compare types by
   * identity.
   */
  public object Factory {

    /**
     * This factory function provides a way to convert from [CoreArcGISSublayerType] to [ArcGISSublayerType].
     */
    public fun convertToPublic(coreArcGISSublayerType: CoreArcGISSublayerType): ArcGISSublayerType =
      when (coreArcGISSublayerType) {
        CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER -> ArcGISMapImageSublayer
        CoreArcGISSublayerType.ARCGISTILEDSUBLAYER -> ArcGISTiledSublayer
        CoreArcGISSublayerType.SUBTYPESUBLAYER -> SubtypeSublayer
        // UNKNOWN has its own object and does not throw. Any other core value throws
        // IllegalArgumentException, so each new core value needs a branch here.
        CoreArcGISSublayerType.UNKNOWN -> Unknown
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreArcGISSublayerType enum value to public type."
        )
      }
  }
}
