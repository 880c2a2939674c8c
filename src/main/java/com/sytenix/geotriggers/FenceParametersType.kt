/*
 * Internal sealed mirror of the core fence-parameters type, with one singleton per kind, read by
 * FenceParameters.objectType. Each object keeps its core value.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceParametersType

/**
 * An object to represent the type of fence parameters.
 */
internal sealed class FenceParametersType(
  internal val coreFenceParametersType: CoreFenceParametersType
) {
  object GraphicFenceParameters : FenceParametersType(CoreFenceParametersType.GRAPHICFENCEPARAMETERS)

  object FeatureFenceParameters : FenceParametersType(CoreFenceParametersType.FEATUREFENCEPARAMETERS)

  object GraphicsOverlayFenceParameters : FenceParametersType(CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS)

  internal object Factory {
    /**
     * Unlike FenceParametersFactory, which returns null for unknown kinds, this throws
     * IllegalArgumentException for any core value outside the three mapped here. A new core kind
     * therefore surfaces as an error when objectType is read.
     */
    fun convertToPublic(coreFenceParametersType: CoreFenceParametersType): FenceParametersType {
      return when (coreFenceParametersType) {
        CoreFenceParametersType.GRAPHICFENCEPARAMETERS -> GraphicFenceParameters
        CoreFenceParametersType.FEATUREFENCEPARAMETERS -> FeatureFenceParameters
        CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS -> GraphicsOverlayFenceParameters
        else -> throw IllegalArgumentException(
          "Could not convert internal CoreFenceParametersType enum value to public type."
        )
      }
    }
  }
}
