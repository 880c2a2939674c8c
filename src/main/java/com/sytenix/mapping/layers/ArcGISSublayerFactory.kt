/*
 * Picks the public wrapper for a native sublayer by reading its object type and delegating to that
 * subtype's own factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArcGISMapImageSublayer
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.jni.CoreArcGISSublayerType
import com.sytenix.internal.jni.CoreArcGISTiledSublayer
import com.sytenix.internal.jni.CoreSubtypeSublayer
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * Converts a [CoreArcGISSublayer] to its public [ArcGISSublayer] subtype.
 */
public open class ArcGISSublayerFactory : ArcGISFactory<CoreArcGISSublayer, ArcGISSublayer>() {

  /**
   * A null coreObject makes the when subject null, so it falls to the else branch and returns
   * null, as does any type not listed.
   */
  override fun convertToPublic(coreObject: CoreArcGISSublayer?): ArcGISSublayer? =
    when (coreObject?.objectType) {
      CoreArcGISSublayerType.ARCGISMAPIMAGESUBLAYER -> {
        // The cast relies on objectType matching the native class; !! throws if the subtype
        // factory returns null.
        ArcGISMapImageSublayer.Factory.convertToPublic(coreObject as CoreArcGISMapImageSublayer)!!
      }

      CoreArcGISSublayerType.ARCGISTILEDSUBLAYER -> {
        ArcGISTiledSublayer.Factory.convertToPublic(coreObject as CoreArcGISTiledSublayer)!!
      }

      CoreArcGISSublayerType.SUBTYPESUBLAYER -> SubtypeSublayer.Factory.convertToPublic(
        coreObject as CoreSubtypeSublayer
      )!!

      else -> null
    }
}
