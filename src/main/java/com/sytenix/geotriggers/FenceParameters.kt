package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * Sealed: the concrete subclass is chosen from the core objectType by FenceParametersFactory.
 */
public sealed class FenceParameters protected constructor(
  internal val coreFenceParameters: CoreFenceParameters
) {

  public companion object {
    /**
     * A static method to create a new [FenceParameters] from a given [GeoElement] and buffer
     * distance.
     *
     * @param geoElement the [GeoElement] to use for the fence parameters
     * @param bufferDistance the buffer distance
     * @return the fence parameters
     */
    public fun createFromGeoElement(
      geoElement: GeoElement,
      bufferDistance: Double
    ): FenceParameters =
      FenceParameters.Factory.convertToPublic(
        CoreFenceParameters.createFromGeoElement(geoElement.coreElement, bufferDistance)
      )!!
  }

  /**
   * The buffer distance which will be used to generate a fence polygon around the geometry.
   */
  public val bufferDistance: Double
    get() = coreFenceParameters.bufferDistance

  /**
   * The type of the fence parameters.
   */
  internal val objectType: FenceParametersType
    get() = FenceParametersType.Factory.convertToPublic(coreFenceParameters.objectType)

  public object Factory : FenceParametersFactory()
}
