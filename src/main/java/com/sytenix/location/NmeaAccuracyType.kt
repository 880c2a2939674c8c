package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAAccuracyType

/**
 * Accuracy types which can be provided in an NMEA message.
 */
public sealed class NmeaAccuracyType(internal val coreNmeaAccuracyType: CoreNMEAAccuracyType) {

    /**
     * Standard deviation as provided in GST messages.
     */
    public object Gst : NmeaAccuracyType(CoreNMEAAccuracyType.GST)

    /**
     * Dilution of precision as provided in GSA messages.
     */
    public object Gsa : NmeaAccuracyType(CoreNMEAAccuracyType.GSA)

    /**
     * Horizontal dilution of precision as provided in GGA messages.
     */
    public object Gga : NmeaAccuracyType(CoreNMEAAccuracyType.GGA)

    internal object Factory {

        /**
         * Always returns one of the three shared objects. A core accuracy type without a case here
         * throws IllegalArgumentException, so new types must be added above and here together.
         */
        fun convertToPublic(coreNmeaAccuracyType: CoreNMEAAccuracyType): NmeaAccuracyType {
            return when (coreNmeaAccuracyType) {
                CoreNMEAAccuracyType.GST -> Gst
                CoreNMEAAccuracyType.GSA -> Gsa
                CoreNMEAAccuracyType.GGA -> Gga
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreNMEAAccuracyType enum value " +
                        "to public type."
                )
            }
        }

    }

}
