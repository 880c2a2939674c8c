/*
 * Pairs each kind of geoprocessing parameter with one constant of the core parameter-type enum,
 * using one singleton object per kind under a sealed base class that keeps the constant. The
 * constant flows out through `coreGeoprocessingParameterType`, and the core value comes back in
 * through `Factory.convertToPublic`, which picks the matching singleton. Because every kind is a
 * singleton, converting the same core constant twice gives back the identical object, so callers
 * can compare results with `==` or match them in a `when`.
 */
package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingParameterType

/**
 * Defines the type of input (represented as a subclass of [GeoprocessingParameter]) expected by
 * a [GeoprocessingTask].
 *
 * @see GeoprocessingParameter
 */
public sealed class GeoprocessingParameterType(
    internal val coreGeoprocessingParameterType: CoreGeoprocessingParameterType
) {

    internal object Factory {
        /**
         * Each listed branch returns the object built with that same constant, so
         * `convertToPublic(c).coreGeoprocessingParameterType == c` holds for every listed `c`.
         * Inside this class the names resolve to the nested objects, not to the same-named
         * parameter classes in this package.
         */
        fun convertToPublic(coreGeoprocessingParameterType: CoreGeoprocessingParameterType): GeoprocessingParameterType =
            when (coreGeoprocessingParameterType) {
                CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN -> { GeoprocessingBoolean }
                CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE -> { GeoprocessingDataFile }
                CoreGeoprocessingParameterType.GEOPROCESSINGDATE -> { GeoprocessingDate }
                CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE -> { GeoprocessingDouble }
                CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES -> { GeoprocessingFeatures }
                CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT -> { GeoprocessingLinearUnit }
                CoreGeoprocessingParameterType.GEOPROCESSINGLONG -> { GeoprocessingLong }
                CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE -> { GeoprocessingMultiValue }
                CoreGeoprocessingParameterType.GEOPROCESSINGRASTER -> { GeoprocessingRaster }
                CoreGeoprocessingParameterType.GEOPROCESSINGSTRING -> { GeoprocessingString }
                // The core's unknown-parameter constant maps to its own object, so it does not
                // fall into the throwing branch.
                CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER -> { GeoprocessingUnknownParameter }
                else -> {
                    // Any core constant without a branch above ends up here, so adding an object
                    // without a branch makes its conversion fail.
                    throw IllegalArgumentException("Could not convert internal CoreGeoprocessingParameterType enum value to public type.")
                }
            }
    }

    /**
     * Each object passes exactly one core constant, which `convertToPublic` must match one-to-one.
     */
    public object GeoprocessingBoolean : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGBOOLEAN
    )

    public object GeoprocessingDataFile : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGDATAFILE
    )

    public object GeoprocessingDate : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGDATE
    )

    public object GeoprocessingDouble : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGDOUBLE
    )

    public object GeoprocessingFeatures : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGFEATURES
    )

    public object GeoprocessingLinearUnit : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGLINEARUNIT
    )

    public object GeoprocessingLong : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGLONG
    )

    public object GeoprocessingMultiValue : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGMULTIVALUE
    )

    public object GeoprocessingRaster : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGRASTER
    )

    public object GeoprocessingString : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGSTRING
    )

    public object GeoprocessingUnknownParameter : GeoprocessingParameterType(
        CoreGeoprocessingParameterType.GEOPROCESSINGUNKNOWNPARAMETER
    )
}
