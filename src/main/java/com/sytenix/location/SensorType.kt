/*
 * Represents seven sensor kinds as public singleton objects, each carrying the core value it
 * stands for, and turns core values back into those singletons. Public-to-core mapping goes
 * through each object's coreSensorType property, and the factory handles core-to-public.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreSensorType

/**
 * Supported sensor types.
 */
public sealed class SensorType(
    internal val coreSensorType: CoreSensorType
) {

    /**
     * Accelerometer sensor.
     */
    public object Accelerometer : SensorType(CoreSensorType.ACCELEROMETER)

    /**
     * Apple iPS sensor.
     */
    public object AppleIps : SensorType(CoreSensorType.APPLEIPS)

    /**
     * Global Positioning System sensor.
     */
    public object Gps : SensorType(CoreSensorType.GPS)

    /**
     * Gyroscope sensor.
     */
    public object Gyroscope : SensorType(CoreSensorType.GYROSCOPE)

    /**
     * iBeacon sensor.
     */
    public object IBeacon : SensorType(CoreSensorType.IBEACON)

    /**
     * Magnetometer sensor.
     */
    public object Magnetometer : SensorType(CoreSensorType.MAGNETOMETER)

    /**
     * Wi-Fi sensor.
     */
    public object Wifi : SensorType(CoreSensorType.WIFI)

    /**
     * A round trip returns the singleton itself, so Gps.coreSensorType passed to convertToPublic
     * yields Gps. A core value with no branch throws IllegalArgumentException.
     */
    internal object Factory {
        /**
         * Converts a [CoreSensorType] enum into a [SensorType] enum value.
         */
        fun convertToPublic(coreSensorType: CoreSensorType): SensorType =
            when (coreSensorType) {
                // Each branch must name the object whose constructor passes the same core value,
                // or a round trip would change the sensor kind.
                CoreSensorType.ACCELEROMETER -> { Accelerometer }
                CoreSensorType.APPLEIPS -> { AppleIps }
                CoreSensorType.GPS -> { Gps }
                CoreSensorType.GYROSCOPE -> { Gyroscope }
                CoreSensorType.IBEACON -> { IBeacon }
                CoreSensorType.MAGNETOMETER -> { Magnetometer }
                CoreSensorType.WIFI -> { Wifi }
                else -> throw IllegalArgumentException("Could not convert internal CoreSensorType " +
                        "enum value to public type.")
            }
    }
}
