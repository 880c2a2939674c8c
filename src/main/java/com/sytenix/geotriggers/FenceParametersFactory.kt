/*
 * Turns a core fence-parameters object into the public subclass that matches its reported type,
 * handing the work to that subclass's own factory.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFeatureFenceParameters
import com.sytenix.internal.jni.CoreFenceParameters
import com.sytenix.internal.jni.CoreFenceParametersType
import com.sytenix.internal.jni.CoreGraphicFenceParameters
import com.sytenix.internal.jni.CoreGraphicsOverlayFenceParameters
import com.sytenix.internal.wrapping.ArcGISFactory

public open class FenceParametersFactory :
  ArcGISFactory<CoreFenceParameters, FenceParameters>() {
  /**
   * A null input or an unlisted type gives null. For a listed type, the cast relies on the core
   * object being that subclass, and the subclass factory's result is asserted non-null.
   */
  override fun convertToPublic(coreObject: CoreFenceParameters?): FenceParameters? =
    when (coreObject?.objectType) {
      CoreFenceParametersType.GRAPHICFENCEPARAMETERS ->
        GraphicFenceParameters.Factory.convertToPublic(coreObject as CoreGraphicFenceParameters)!!

      CoreFenceParametersType.FEATUREFENCEPARAMETERS ->
        FeatureFenceParameters.Factory.convertToPublic(coreObject as CoreFeatureFenceParameters)!!

      CoreFenceParametersType.GRAPHICSOVERLAYFENCEPARAMETERS ->
        GraphicsOverlayFenceParameters.Factory.convertToPublic(
          coreObject as CoreGraphicsOverlayFenceParameters
        )!!

      else -> null
    }
}
