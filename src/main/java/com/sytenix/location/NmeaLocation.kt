package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreNMEALocation
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a location from an NMEA data source.
 */
public class NmeaLocation internal constructor(
    internal val coreNmeaLocation: CoreNMEALocation
) : Location(coreNmeaLocation) {

    /**
     * The type of NMEA accuracy.
     */
    public val accuracyType: NmeaAccuracyType
        get() = NmeaAccuracyType.Factory.convertToPublic(coreNmeaLocation.accuracyType)

    /**
     * The age of correction data from the Differential Global Positioning System.
     */
    public val dgpsAge: Double
        get() = coreNmeaLocation.dgpsAge

    /**
     * The fix type of this location.
     */
    public val fixType: NmeaFixType
        get() = NmeaFixType.Factory.convertToPublic(coreNmeaLocation.fixType)

    /**
     * The Horizontal Dilution Of Precision (HDOP).
     */
    public val hdop: Double
        get() = coreNmeaLocation.hdop

    /**
     * The geoidal separation.
     */
    public val geoidalSeparation: Double
        get() = coreNmeaLocation.geoidalSeparation

    /**
     * The height above the geoid.
     */
    public val heightAboveGeoid: Double
        get() = coreNmeaLocation.heightAboveGeoid

    /**
     * The Positional Dilution Of Precision (PDOP).
     */
    public val pdop: Double
        get() = coreNmeaLocation.pdop

    /**
     * Stays uninitialized until receivedPosition is first read, so the core point is converted at
     * most once per location. Every other property reads the core object on each access.
     */
    private lateinit var _receivedPosition: Point

    /**
     * Latitude, longitude and altitude, as parsed from the NMEA sentence received from the
     * satellite receiver, prior to any spatial reference transformations.
     */
    public val receivedPosition: Point
        get() {
            // converted once and cached on first access
            if (!::_receivedPosition.isInitialized) {
                // The !! turns a null conversion result into a NullPointerException on first read.
                // Later reads return the stored point without touching the core object.
                _receivedPosition = Point.Factory.convertToPublic(coreNmeaLocation.receivedPosition)!!
            }
            return _receivedPosition
        }

    /**
     * The id of the reference station used to generate the differential correction data, when used.
     */
    public val referenceStationId: Int
        get() = coreNmeaLocation.referenceStationId

    /**
     * A list of [NmeaSatelliteInfo] objects representing the satellites used to
     * generate this location.
     */
    public val satellites: List<NmeaSatelliteInfo>
        get() = coreNmeaLocation.satellites.convertToPublic()

    /**
     * The Vertical Dilution Of Precision (VDOP).
     */
    public val vdop: Double
        get() = coreNmeaLocation.vdop

    /**
     * The estimated latitude error from the GPS device, or null when not available.
     */
    public val latitudeError: Double?
        get() = if (coreNmeaLocation.latitudeError.isNaN()) null else coreNmeaLocation.latitudeError

    /**
     * The estimated longitude error from the GPS device, or null when not available.
     */
    public val longitudeError: Double?
        get() = if (coreNmeaLocation.longitudeError.isNaN()) null else coreNmeaLocation.longitudeError

    /**
     * The magnetic variation (Declination) in the current location, or null when not available.
     */
    public val magneticVariation: Double?
        get() = if (coreNmeaLocation.magneticVariation.isNaN()) null else coreNmeaLocation.magneticVariation

    /**
     * Builds NmeaLocation wrappers around core locations through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreNMEALocation, NmeaLocation>(::NmeaLocation)
}
