package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEAGNSSSystem

/**
 * The type of GNSS system to which a satellite belongs to.
 */
public sealed class NmeaGnssSystem(internal val coreNmeagnssSystem: CoreNMEAGNSSSystem) {

    /**
     * An unknown GNSS system.
     */
    public object Unknown : NmeaGnssSystem(CoreNMEAGNSSSystem.UNKNOWN)

    /**
     * The GPS (Global Positioning System).
     */
    public object Gps : NmeaGnssSystem(CoreNMEAGNSSSystem.GPS)

    /**
     * Global Navigation Satellite System (GLONASS).
     */
    public object Glonass : NmeaGnssSystem(CoreNMEAGNSSSystem.GLONASS)

    /**
     * Galileo positioning system.
     */
    public object Galileo : NmeaGnssSystem(CoreNMEAGNSSSystem.GALILEO)

    /**
     * BeiDou Navigation Satellite System (BDS).
     */
    public object Bds : NmeaGnssSystem(CoreNMEAGNSSSystem.BDS)

    /**
     * Quasi-Zenith Satellite System (QZSS).
     */
    public object Qzss : NmeaGnssSystem(CoreNMEAGNSSSystem.QZSS)

    /**
     * Navigation with Indian Constellation (NavIC).
     */
    public object NavIc : NmeaGnssSystem(CoreNMEAGNSSSystem.NAVIC)

    /**
     * Maps each core enum value back to its singleton object. Each object holds its own core
     * value, so converting x.coreNmeagnssSystem always returns x. A core value with no branch
     * throws IllegalArgumentException, so a new system needs both an object and a branch here.
     */
    internal object Factory {
        fun convertToPublic(coreNmeagnssSystem: CoreNMEAGNSSSystem): NmeaGnssSystem {
            return when (coreNmeagnssSystem) {
                CoreNMEAGNSSSystem.UNKNOWN -> Unknown
                CoreNMEAGNSSSystem.GPS -> Gps
                CoreNMEAGNSSSystem.GLONASS -> Glonass
                CoreNMEAGNSSSystem.GALILEO -> Galileo
                CoreNMEAGNSSSystem.BDS -> Bds
                CoreNMEAGNSSSystem.QZSS -> Qzss
                CoreNMEAGNSSSystem.NAVIC -> NavIc
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreNMEAGNSSSystem enum value to public type."
                )
            }
        }
    }
}
