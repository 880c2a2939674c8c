package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameter

/**
 * An abstract class that represents a single value geoprocessing type.
 * ## Overview
 *
 * The GeoprocessingParameter object is a base class for the geoprocessing
 * parameter types, with a property that tells which of these types it is.
 */
public sealed class GeoprocessingParameter(
    internal val coreGeoprocessingParameter: CoreGeoprocessingParameter
) {

    /**
     * The object type of a geoprocessing parameter as an enum value, which can be any of a number
     * of individual types.
     */
    internal val objectType: GeoprocessingParameterType
        get() = GeoprocessingParameterType.Factory.convertToPublic(
            coreGeoprocessingParameter.objectType
        )

    /**
     * Dispatches on the core object's type to the matching subclass factory. Because the class is
     * sealed, every subclass needs a branch in that factory.
     */
    internal object Factory : GeoprocessingParameterFactory()

}
