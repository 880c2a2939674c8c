package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGridLabelFormat

/**
 * The label format of a latitude-longitude grid.
 */
public sealed class LatitudeLongitudeGridLabelFormat private constructor(
    internal val coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
) {

    /**
     * Longitude is shown as [-180, 180] and latitude is shown as [-90, 90].
     */
    public object DecimalDegrees : LatitudeLongitudeGridLabelFormat(
        CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES
    )

    /**
     * DMS.
     *
     * Longitude is shown as [-180, 180] and latitude is shown as [-90, 90].
     *
     * Attributes are denoted by ° . Minutes and seconds are represented by '
     * and '' respectively.
     */
    public object DegreesMinutesSeconds : LatitudeLongitudeGridLabelFormat(
        CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS
    )

    internal object Factory {
        /**
         * Returns the shared singleton for each core value, so reads give the same instance. Any
         * core value without a branch here throws IllegalArgumentException, so a new format needs
         * a branch added.
         */
        fun convertToPublic(
            coreLatitudeLongitudeGridLabelFormat: CoreLatitudeLongitudeGridLabelFormat
        ): LatitudeLongitudeGridLabelFormat = when (coreLatitudeLongitudeGridLabelFormat) {
            CoreLatitudeLongitudeGridLabelFormat.DECIMALDEGREES -> DecimalDegrees
            CoreLatitudeLongitudeGridLabelFormat.DEGREESMINUTESSECONDS -> DegreesMinutesSeconds
            else -> throw IllegalArgumentException("Could not convert internal CoreLatitudeLongitudeGridLabelFormat enum value to public type.")
        }
    }
}
