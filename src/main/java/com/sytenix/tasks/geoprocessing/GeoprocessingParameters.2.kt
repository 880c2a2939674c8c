package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property for getting the [CoreElement] for the [GeoprocessingParameters].
 */
internal val GeoprocessingParameters.coreElementForGeoprocessingParameters: CoreElement
    get() = CoreElement.fromGeoprocessingParameters(coreGeoprocessingParameters)
