/*
 * Lets the base parameter type be packed as an element of a native collection.
 */
@file:JvmName("GeoprocessingParameterKt")

package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreElement

internal val GeoprocessingParameter.coreElementForGeoprocessingParameter : CoreElement
    get() = CoreElement.fromGeoprocessingParameter(this.coreGeoprocessingParameter)
