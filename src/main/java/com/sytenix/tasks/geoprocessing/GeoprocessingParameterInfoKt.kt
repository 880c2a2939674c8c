@file:JvmName("GeoprocessingParameterInfoKt")

package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreElement

/**
 * Get the [CoreElement] for this [GeoprocessingParameterInfo].
 */
public val GeoprocessingParameterInfo.coreElementForGeoprocessingParameterInfo: CoreElement
    get() = CoreElement.fromGeoprocessingParameterInfo(coreGeoprocessingParameterInfo)
