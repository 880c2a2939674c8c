package com.sytenix.raster

import com.sytenix.internal.jni.CoreAddRastersParameters

/**
 * A set of parameters to configure ArcGIS Image Service image base layer generation using
 * multiple rasters.
 */
internal class AddRastersParametersImpl(
  coreAddRastersParameters: CoreAddRastersParameters
) : AddRastersParameters(coreAddRastersParameters) {
  // Only called internally using create
  constructor() : this(CoreAddRastersParameters())
}
