/*
 * Wraps a core unknown-parameter object for a geoprocessing parameter whose kind is not
 * recognized, and adds no properties of its own.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingUnknownParameter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An unknown input parameter for a [GeoprocessingTask] or result for a
 * [GeoprocessingResult].
 */

public class GeoprocessingUnknownParameter internal constructor(
    internal val coreGeoprocessingUnknownParameter: CoreGeoprocessingUnknownParameter
) : GeoprocessingParameter(coreGeoprocessingUnknownParameter) {
    /**
     * Builds wrappers from existing core objects through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreGeoprocessingUnknownParameter, GeoprocessingUnknownParameter>(
        ::GeoprocessingUnknownParameter
    )
}
