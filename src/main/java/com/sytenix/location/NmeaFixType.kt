package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAFixType

/**
 * Fix types which can be provided in an NMEA message.
 */
public sealed class NmeaFixType(internal val coreNmeaFixType: CoreNMEAFixType) {
    /**
     * Invalid fix type.
     */
    public object Invalid : NmeaFixType(CoreNMEAFixType.INVALID)

    /**
     * Standard fix type.
     */
    public object Standard : NmeaFixType(CoreNMEAFixType.STANDARD)

    /**
     * Differential GPS (DGPS) fix type.
     */
    public object Dgps : NmeaFixType(CoreNMEAFixType.DGPS)

    /**
     * Precise Positioning Service (PPS) fix type.
     */
    public object Pps : NmeaFixType(CoreNMEAFixType.PPS)

    /**
     * Real-Time Kinematic (RTK) fix type.
     */
    public object Rtk : NmeaFixType(CoreNMEAFixType.RTK)

    /**
     * Float Real-Time Kinematic (FRTK) fix type.
     */
    public object Frtk : NmeaFixType(CoreNMEAFixType.FRTK)

    /**
     * Estimated fix type.
     */
    public object Estimated : NmeaFixType(CoreNMEAFixType.ESTIMATED)

    /**
     * Manual fix type.
     */
    public object Manual : NmeaFixType(CoreNMEAFixType.MANUAL)

    /**
     * Simulation fix type.
     */
    public object Simulation : NmeaFixType(CoreNMEAFixType.SIMULATION)

    internal object Factory {

        /**
         * Always returns one of the nine shared objects, so results can be compared by identity.
         * Each object declared above needs a case here, or converting its core value throws
         * IllegalArgumentException at runtime.
         */
        fun convertToPublic(coreNmeaFixType: CoreNMEAFixType): NmeaFixType {
            return when (coreNmeaFixType) {
                // INVALID is a normal result mapped to Invalid, not a conversion failure. Only
                // core values with no case here throw.
                CoreNMEAFixType.INVALID -> Invalid
                CoreNMEAFixType.STANDARD -> Standard
                CoreNMEAFixType.DGPS -> Dgps
                CoreNMEAFixType.PPS -> Pps
                CoreNMEAFixType.RTK -> Rtk
                CoreNMEAFixType.FRTK -> Frtk
                CoreNMEAFixType.ESTIMATED -> Estimated
                CoreNMEAFixType.MANUAL -> Manual
                CoreNMEAFixType.SIMULATION -> Simulation
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreNMEAFixType enum value " +
                        "to public type."
                )
            }
        }

    }
}
