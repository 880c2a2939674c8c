package com.sytenix.location

import com.sytenix.internal.jni.CoreNMEASatelliteInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a satellite used to generate [NmeaLocation]s.
 */
public class NmeaSatelliteInfo internal constructor(
    internal val coreNmeaSatelliteInfo: CoreNMEASatelliteInfo
) {
    /**
     * The azimuth of the satellite.
     */
    public val azimuth: Double
        get() = coreNmeaSatelliteInfo.azimuth

    /**
     * The elevation of the satellite.
     */
    public val elevation: Double
        get() = coreNmeaSatelliteInfo.elevation

    /**
     * The id of the satellite.
     */
    public val id: Int
        get() = coreNmeaSatelliteInfo.id

    /**
     * Whether this data came from a satellite currently in use.
     */
    public val inUse: Boolean
        get() = coreNmeaSatelliteInfo.inUse

    /**
     * The Signal-to-Noise ratio (SNR) for the satellite.
     */
    public val snr: Int
        get() = coreNmeaSatelliteInfo.snr

    /**
     * The type of GNSS satellite/system to which this satellite belongs to.
     */
    public val system: NmeaGnssSystem
        get() = NmeaGnssSystem.Factory.convertToPublic(coreNmeaSatelliteInfo.system)

    /**
     * Every property reads the core object on each access. Reading system throws
     * IllegalArgumentException for a core system value that NmeaGnssSystem.Factory has no branch
     * for.
     */
    internal object Factory : WrappingFactory<CoreNMEASatelliteInfo, NmeaSatelliteInfo>(::NmeaSatelliteInfo)
}
