/*
 * Wraps a core geotrigger in its public subclass by reading its type. Only the fence kind is
 * mapped, and a null input or any other kind yields null.
 */
package com.sytenix.geotriggers

import com.sytenix.internal.jni.CoreFenceGeotrigger
import com.sytenix.internal.jni.CoreGeotrigger
import com.sytenix.internal.jni.CoreGeotriggerType
import com.sytenix.internal.wrapping.ArcGISFactory

public open class GeotriggerFactory : ArcGISFactory<CoreGeotrigger, Geotrigger>() {
  override fun convertToPublic(coreObject: CoreGeotrigger?): Geotrigger? {
    return when(coreObject?.objectType) {
      CoreGeotriggerType.FENCEGEOTRIGGER -> FenceGeotrigger.Factory.convertToPublic(coreObject as CoreFenceGeotrigger)!!
      else -> null
    }
  }
}
