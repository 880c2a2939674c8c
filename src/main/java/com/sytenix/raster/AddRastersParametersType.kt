/*
 * Maps core add-rasters parameter type values to public singleton objects, one per parameters
 * kind, each keeping its core value for internal use. The base parameters class reads its
 * objectType through Factory.
 */
package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParametersType

public sealed class AddRastersParametersType private constructor(
  internal val coreAddRastersParametersType: CoreAddRastersParametersType
) {
  /**
   * The type of the base add rasters parameters.
   */
  public object AddRastersParameters : AddRastersParametersType(
    CoreAddRastersParametersType.ADDRASTERSPARAMETERS
  )

  /**
   * The type of the frame camera add rasters parameters.
   */
  public object FrameCameraAddRastersParameters : AddRastersParametersType(
    CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS
  )

  internal object Factory {
    /**
     * Any core value other than the two handled ones throws IllegalArgumentException rather than
     * returning null.
     */
    fun convertToPublic(coreAddRastersParametersType: CoreAddRastersParametersType):
      AddRastersParametersType =
      when (coreAddRastersParametersType) {
        CoreAddRastersParametersType.ADDRASTERSPARAMETERS -> AddRastersParameters
        CoreAddRastersParametersType.FRAMECAMERAADDRASTERSPARAMETERS -> FrameCameraAddRastersParameters
        else -> throw IllegalArgumentException("Could not convert internal CoreAddRastersParametersType enum " +
          "value to public type.")
      }
  }
}
