package com.sytenix.tasks.geoprocessing.geoprocessingparameters

import com.sytenix.internal.jni.CoreGeoprocessingLinearUnits

/**
 * Defines the linear units.
 */
public sealed class GeoprocessingLinearUnits(
    internal val coreGeoprocessingLinearUnits: CoreGeoprocessingLinearUnits
) {
    /**
     * Centimeters.
     */
    public object Centimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.CENTIMETER)

    /**
     * Decimeters.
     */
    public object Decimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.DECIMETER)

    /**
     * Kilometer.
     */
    public object Kilometer : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.KILOMETER)

    /**
     * Meter.
     */
    public object Meter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.METER)

    /**
     * Point: a typographical measurement.
     */
    public object Point : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.POINT)

    /**
     * Millimeters.
     */
    public object Millimeter : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.MILLIMETER)

    /**
     * United States survey foot.
     * One U.S. foot = 1200/3937 meters.N.B.: NOT an international foot which was defined as 0.3048 meters.
     */
    public object UsSurveyFoot : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYFOOT)

    /**
     * United States nautical mile.
     */
    public object UsNauticalMile : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USNAUTICALMILE)

    /**
     * United States survey inch.
     * 1/12th of a United States survey foot.
     */
    public object UsSurveyInch : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYINCH)

    /**
     * US Survey mile, consisting of 5280 feet.
     * One U.S. foot = 1200/3937 meters.N.B.: NOT an international foot which was defined as 0.3048 meters.
     */
    public object UsSurveyMile : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYMILE)

    /**
     * United States survey yard, consisting of 3 feet.
     * One U.S. foot = 1200/3937 meters.N.B.: NOT an international foot which was defined as 0.3048 meters.
     */
    public object UsSurveyYard : GeoprocessingLinearUnits(CoreGeoprocessingLinearUnits.USSURVEYYARD)

    /**
     * Maps core enum values back to the singleton objects. Each object passes its own core value
     * to the constructor, so the branches below must match those arguments, or a round trip
     * through the core value returns a different unit.
     */
    internal object Factory {

        /**
         * Converts an internal [CoreGeoprocessingLinearUnits] to its public type,
         * [GeoprocessingLinearUnits]
         */
        @Suppress("LiftReturnOrAssignment")
        fun convertToPublic(coreGeoprocessingLinearUnits: CoreGeoprocessingLinearUnits): GeoprocessingLinearUnits {
            // Every branch returns or throws, so no unit is ever returned as null. Core values
            // with no branch reach else and throw, unlike the parameter factory, which returns
            // null for unmatched types.
            when(coreGeoprocessingLinearUnits) {
                // UNKNOWN has no public object, so it throws IllegalArgumentException instead of
                // being given a default unit.
                CoreGeoprocessingLinearUnits.UNKNOWN ->
                    throw IllegalArgumentException("Could not convert internal GeoprocessingLinearUnits value to public type.")
                // Adding a unit needs both a new object above and a branch here. Without the
                // branch, its core value would throw on conversion.
                CoreGeoprocessingLinearUnits.CENTIMETER -> return Centimeter
                CoreGeoprocessingLinearUnits.DECIMETER -> return Decimeter
                CoreGeoprocessingLinearUnits.KILOMETER -> return Kilometer
                CoreGeoprocessingLinearUnits.METER -> return Meter
                CoreGeoprocessingLinearUnits.POINT -> return Point
                CoreGeoprocessingLinearUnits.MILLIMETER -> return Millimeter
                CoreGeoprocessingLinearUnits.USSURVEYFOOT -> return UsSurveyFoot
                CoreGeoprocessingLinearUnits.USNAUTICALMILE -> return UsNauticalMile
                CoreGeoprocessingLinearUnits.USSURVEYINCH -> return UsSurveyInch
                CoreGeoprocessingLinearUnits.USSURVEYMILE -> return UsSurveyMile
                CoreGeoprocessingLinearUnits.USSURVEYYARD -> return UsSurveyYard
                else ->
                    throw IllegalArgumentException("Could not convert internal CoreGeoprocessingLinearUnits enum value to public type.")
            }
        }
    }
}
