package com.sytenix.tasks.geoprocessing

import com.sytenix.internal.jni.CoreGeoprocessingParameterDirection

/**
 * The GeoprocessingParameterDirection enum defines the direction of a geoprocessing parameter.
 */
public sealed class GeoprocessingParameterDirection(internal val coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection) {

    /**
     * A geoprocessing parameter that is used to provide data for the execution of a geoprocessing task.
     */
    public object Input : GeoprocessingParameterDirection(CoreGeoprocessingParameterDirection.INPUT)


    /**
     * A geoprocessing parameter that is used to obtain the results of the execution of a geoprocessing task.
     */
    public object Output: GeoprocessingParameterDirection(CoreGeoprocessingParameterDirection.OUTPUT)

    /**
     * Returns the shared Input or Output object for a core direction, so identity comparison
     * works.
     */
    internal object Factory {
        fun convertToPublic(coreGeoprocessingParameterDirection: CoreGeoprocessingParameterDirection): GeoprocessingParameterDirection {
            // Any core value other than INPUT or OUTPUT throws IllegalArgumentException, so
            // callers never receive null from this conversion.
            return when (coreGeoprocessingParameterDirection) {
                CoreGeoprocessingParameterDirection.INPUT -> Input
                CoreGeoprocessingParameterDirection.OUTPUT -> Output
                else -> throw IllegalArgumentException("Could not convert internal CoreGeoprocessingParameterDirection enum value to public type.")
            }
        }
    }
}
