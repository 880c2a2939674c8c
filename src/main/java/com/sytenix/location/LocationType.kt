package com.sytenix.location

import com.sytenix.internal.jni.CoreLocationType

/**
 * The type/implementation of the location.
 */
public sealed class LocationType(internal val coreLocationType: CoreLocationType) {

    /**
     * A regular location.
     */
    public object Location : LocationType(CoreLocationType.LOCATION)

    /**
     * A location containing more detailed information about the location
     * from an NMEA source like an external receiver.
     */
    public object NmeaLocation : LocationType(CoreLocationType.NMEALOCATION)

    /**
     * Unknown.
     */
    public object Unknown : LocationType(CoreLocationType.UNKNOWN)

    internal object Factory {

        /**
         * Unlike LocationFactory, which returns null for types it cannot wrap, this throws only
         * for values with no case below.
         */
        fun convertToPublic(coreLocationType: CoreLocationType): LocationType {
            return when (coreLocationType) {
                CoreLocationType.LOCATION -> Location
                CoreLocationType.NMEALOCATION -> NmeaLocation
                // UNKNOWN is mapped explicitly; it is not a fallback for unlisted values.
                CoreLocationType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreLocationType enum value " +
                        "to public type."
                )
            }
        }

    }
}
