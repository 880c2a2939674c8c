package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationDataSourceType

/**
 * The types of LocationDataSource available.
 */
public sealed class LocationDataSourceType(
    internal val coreLocationDataSourceType: CoreLocationDataSourceType
) {

    /**
     * A LocationDataSource which does not have a specific type.
     */
    public object LocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.LOCATIONDATASOURCE)

    /**
     * A LocationDataSource which simulates receiving locations while following a route or polyline.
     */
    public object SimulatedLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE)

    /**
     * A LocationDataSource which obtains locations from an indoors positioning source.
     */
    public object IndoorsLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE)

    /**
     * A LocationDataSource which obtains locations from an RouteTracker which is tracking a vehicle along a route.
     */
    public object RouteTrackerLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE)

    /**
     * A LocationDataSource which obtains locations from an NMEA source.
     */
    public object NmeaLocationDataSource : LocationDataSourceType(CoreLocationDataSourceType.NMEALOCATIONDATASOURCE)

    /**
     * Unknown type.
     */
    public object Unknown : LocationDataSourceType(CoreLocationDataSourceType.UNKNOWN)

    /**
     * Turns core type values into the public singletons, the inverse of
     * coreLocationDataSourceType, so callers can compare results with == or is.
     */
    internal object Factory {

        /**
         * Each case must mirror an object declared above. Adding an object without a case here
         * makes every conversion of that core value throw IllegalArgumentException.
         */
        fun convertToPublic(coreLocationDataSourceType: CoreLocationDataSourceType): LocationDataSourceType {
            return when (coreLocationDataSourceType) {
                CoreLocationDataSourceType.LOCATIONDATASOURCE -> LocationDataSource
                CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE -> SimulatedLocationDataSource
                CoreLocationDataSourceType.INDOORSLOCATIONDATASOURCE -> IndoorsLocationDataSource
                CoreLocationDataSourceType.ROUTETRACKERLOCATIONDATASOURCE -> RouteTrackerLocationDataSource
                CoreLocationDataSourceType.NMEALOCATIONDATASOURCE -> NmeaLocationDataSource
                // UNKNOWN is a real core value and maps to Unknown. It is not a catch-all: values
                // with no case still reach the else branch and throw.
                CoreLocationDataSourceType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLocationDataSourceType enum value " +
                        "to public type."
                )
            }
        }

    }
}
