/*
 * Wraps a core add-rasters parameters object in the public class matching its type tag:
 * frame-camera objects go to that subclass's factory, and base objects go to the inherited
 * constructor-based wrapping.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters
import com.sytenix.internal.jni.CoreAddRastersParametersType
import com.sytenix.internal.jni.CoreFrameCameraAddRastersParameters
import com.sytenix.internal.wrapping.WrappingFactory

internal open class AddRastersParametersFactory :
  WrappingFactory<CoreAddRastersParameters, AddRastersParameters>(::AddRastersParametersImpl) {
  // Wraps the core object in the public class matching its object type.
  override fun convertToPublic(coreObject: CoreAddRastersParameters?): AddRastersParameters? =
    when (coreObject?.objectType) {
      // A null input gives a null type, which falls to the else branch and returns null.
      CoreAddRastersParametersType.ADDRASTERSPARAMETERS -> super.convertToPublic(coreObject)
      CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS ->
        FrameCameraAddRastersParameters.Factory.convertToPublic(
          coreObject as CoreFrameCameraAddRastersParameters
        )!!
      else -> null
    }
}
