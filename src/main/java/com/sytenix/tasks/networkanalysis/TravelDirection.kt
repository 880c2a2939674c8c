/*
 * Pairs each of the two CoreTravelDirection values with one singleton subtype. The private
 * constructor limits instances to these objects, and Factory.convertToPublic returns the matching
 * object for a core value.
 */
package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreTravelDirection

public sealed class TravelDirection private constructor(
    internal val coreTravelDirection: CoreTravelDirection
) {

    public object FromFacility : TravelDirection(CoreTravelDirection.FROMFACILITY)

    public object ToFacility : TravelDirection(CoreTravelDirection.TOFACILITY)

    internal object Factory {
        /**
         * A core value other than FROMFACILITY or TOFACILITY throws IllegalArgumentException,
         * since the when has no default direction.
         */
        fun convertToPublic(coreTravelDirection: CoreTravelDirection): TravelDirection =
            when (coreTravelDirection) {
                CoreTravelDirection.FROMFACILITY -> FromFacility
                CoreTravelDirection.TOFACILITY -> ToFacility
                else -> throw IllegalArgumentException("Could not convert internal CoreTravelDirection enum value to public type.")
            }
    }
}
