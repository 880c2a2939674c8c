package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationSourcePropertiesKeys
import java.time.Instant

/**
 * Represents the state of a device's position at a particular time.
 *
 * The core properties are position, horizontal accuracy, vertical accuracy, speed, and course. The
 * source properties give additional information about the source of the location. In addition to
 * the core position-related properties, these properties can include additional state about the
 * position.
 *
 * @see [LocationDataSource]
 */
public abstract class Location internal constructor(
  internal val coreLocation: CoreLocation
) {

    /**
     * The course of the location, in degrees, measured clockwise from true north. Possible values
     * are between [0.0, 360.0]. Returns double.NaN if unknown.
     */
    public val course: Double
        get() = coreLocation.course

    /**
     * The horizontal accuracy of the location, in meters. This value is used to define an uncertainty
     * ellipse. Returns double.NaN if unknown.
     */
    public val horizontalAccuracy: Double
        get() = coreLocation.horizontalAccuracy

    /**
     * True if the location is last known. False if it is real-time.
     */
    public val lastKnown: Boolean
        get() = coreLocation.lastKnown

    /**
     * The [LocationType] can be used to reliably downcast this Location to more derived types.
     */
    internal val objectType: LocationType
        get() = LocationType.Factory.convertToPublic(coreLocation.objectType)

    /**
     * Holds the latest position of the location data source as a [Point].
     *
     * The [Point]'s `x` and `y` represent the longitude and latitude of the current location on
     * the WGS84 datum (a north-up coordinate system) in degrees. And the `z` represents the altitude
     * in meters.
     */
    public val position: Point
        get() = _position ?: Point.Factory.convertToPublic(coreLocation.position)!!.also { _position = it }
    /**
     * Filled on the first read of position, so later reads return the same Point instance and
     * never convert the core position again.
     */
    private var _position: Point? = null

    /**
     * The speed of the location, in meters per second. Returns double.NaN if unknown.
     */
    public val speed: Double
        get() = coreLocation.velocity

    /**
     * The vertical accuracy of the location, in meters. Returns double.NaN if unknown.
     */
    public val verticalAccuracy: Double
        get() = coreLocation.verticalAccuracy

    /**
     * The additional source properties of the location.
     * For example:
     *```
     * val source = location.additionalSourceProperties
     * val positionSource: String = source["position_source"].toString()
     * ```
     */
    public val additionalSourceProperties: Map<String, Any>
        get() {
            // The converted map is built once, on first access, and reused after that.
            if (!::_additionalSourceProperties.isInitialized) {
                // Converted from the core dictionary into the public map type; later reads do not
                // see this conversion again.
                _additionalSourceProperties = coreLocation.additionalSourceProperties.convertToPublic()
            }
            // Every call after the first returns this same map instance rather than a fresh copy.
            return _additionalSourceProperties
        }
    /**
     * Stays uninitialized until additionalSourceProperties is first read, so a Location whose
     * properties are never read never converts them.
     */
    private lateinit var _additionalSourceProperties: MutableDictionaryImpl<String, Any>

    // Subclasses may set this directly; otherwise it is read from the core location on first access.
    protected lateinit var _timestamp: Instant

    /**
     * The timestamp of the location fix. Returns [Instant.MIN] if unknown.
     */
    public val timestamp: Instant
        get() {
            // A subclass that assigned _timestamp before this read keeps its own value, and the
            // core timestamp is not consulted.
            if (!::_timestamp.isInitialized) {
                // A null core timestamp becomes Instant.MIN, the documented value for an unknown
                // fix time, so callers never receive null.
                _timestamp = coreLocation.timestamp?.instant ?: Instant.MIN
            }
            // The value is fixed after the first read, so a later timestamp on the core location
            // is not picked up.
            return _timestamp
        }

    /**
     * The keys allowed for `sourceProperties`.
     *
     * These keys convey additional information about the source of the location.
     */
    public object SourceProperties {

        /**
         * Allowed keys in the `sourceProperties` map.
         */
        public object Keys {
            /**
             * The key for the position source. Value datatype: String. Some possible values are
             * "GNSS", "CELL", "WIFI", "BLE".
             */
            public val POSITION_SOURCE: String = CoreLocationSourcePropertiesKeys.getPositionSource()

            /**
             * The key for the satellite count (if available). Value datatype: Int.
             */
            public val SATELLITE_COUNT: String = CoreLocationSourcePropertiesKeys.getSatelliteCount()

            /**
             * The key for the floor name (if available). Value datatype: String.
             */
            public val FLOOR: String = CoreLocationSourcePropertiesKeys.getFloor()

            /**
             * The key for the indoor levels identifier (if available). Value datatype: Int.
             */
            public val FLOOR_LEVEL_ID: String = CoreLocationSourcePropertiesKeys.getFloorLevelId()

            /**
             * The key for the number of beacon transmitters used to calculate the position value. Value
             * datatype: Int
             */
            public val TRANSMITTER_COUNT: String = CoreLocationSourcePropertiesKeys.getTransmitterCount()
        }

        /**
         * Known values set by ArcGIS.
         */
        public object Values {
            /**
             * The value of the [Keys.POSITION_SOURCE] key when the location was derived using a
             * GNSS.
             */
            public val POSITION_SOURCE_GNSS: String = "GNSS"

            /**
             * The value of the [Keys.POSITION_SOURCE] key when the location was derived using WiFi.
             */
            public val POSITION_SOURCE_WIFI: String = "WIFI"

            /**
             * The value of the [Keys.POSITION_SOURCE] key when the location was derived using cell
             * tower triangulation.
             */
            public val POSITION_SOURCE_CELL: String = "CELL"

            /**
             * The value of the [Keys.POSITION_SOURCE] key when the location was derived using
             * Bluetooth LE.
             */
            public val POSITION_SOURCE_BLUETOOTH: String = "BLE"
        }
    }

    /**
     * This public creation path is separate from the internal Factory, which is not visible
     * outside the module.
     */
    public companion object {

        /**
         * Creates a [Location] object.
         *
         * @param position The location's position. Must not be null.
         * @param horizontalAccuracy The location's horizontal accuracy, in meters. Returns double.NaN if
         * unknown.
         * @param verticalAccuracy The location's vertical accuracy, in meters. Returns double.NaN if
         * unknown.
         * @param speed The speed of the location, in meters per second. Returns double.NaN if unknown.
         * @param course The course of the location, in degrees, measured clockwise from true north.
         * Must be between [0.0, 360.0]. Returns double.NaN if unknown.
         * @param lastKnown True if the location is last known. False if it is real-time.
         * @param timestamp The timestamp at which the location fix occurred. Must not be null.
         * @param additionalSourceProperties Additional properties of the source of the location. Must not
         * be null.
         */
        public fun create(
            position: Point,
            horizontalAccuracy: Double,
            verticalAccuracy: Double,
            speed: Double,
            course: Double,
            lastKnown: Boolean = false,
            timestamp: Instant = Instant.now(),
            additionalSourceProperties : Map<String, Any> = mapOf()
        ): Location {
            // Defaults apply per call: lastKnown is false, the properties map is empty, and
            // Instant.now() is read when create runs. For example, two calls made a second apart
            // without a timestamp get stamps a second apart.
            return LocationImpl(
                position,
                horizontalAccuracy,
                verticalAccuracy,
                speed,
                course,
                lastKnown,
                timestamp,
                additionalSourceProperties,
            )
        }

    }

    /**
     * Entry point to create [Location].
     */
    internal object Factory : LocationFactory()
}

/**
 * A location wrapped as an element to manage its lifecycle in the Jni.
 */
internal val Location.coreElementForLocation: CoreElement
    get() {
        // Evaluated on every access; nothing is cached on the Location.
        val element: CoreElement = CoreElement.fromLocation(coreLocation)
        return element
    }
