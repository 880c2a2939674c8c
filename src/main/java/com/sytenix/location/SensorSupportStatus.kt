/*
 * Wraps the two core sensor support values in public singleton objects, each holding its core
 * value, and maps core values back to the matching singleton. Any core value other than SUPPORTED
 * or UNSUPPORTED makes the conversion throw IllegalArgumentException.
 */
package com.sytenix.location

import com.sytenix.internal.jni.CoreSensorSupportStatus

/**
 * Supported status of a particular sensor on a device.
 */
public sealed class SensorSupportStatus(
    internal val coreSensorSupportStatus: CoreSensorSupportStatus
) {

    /**
     * Supported.
     */
    public object Supported : SensorSupportStatus(
        CoreSensorSupportStatus.SUPPORTED
    )

    /**
     * Unsupported.
     */
    public object Unsupported : SensorSupportStatus(
        CoreSensorSupportStatus.UNSUPPORTED
    )

    /**
     * The conversion returns the shared singleton rather than a new wrapper, so converting the
     * same core value twice gives the identical instance.
     */
    internal object Factory {
        /**
         * Converts a [CoreSensorSupportStatus] enum into a [SensorSupportStatus] enum value.
         */
        fun convertToPublic(
            coreSensorSupportStatus: CoreSensorSupportStatus
        ): SensorSupportStatus = when (coreSensorSupportStatus) {
            CoreSensorSupportStatus.SUPPORTED -> { Supported }
            CoreSensorSupportStatus.UNSUPPORTED -> { Unsupported }
            else -> throw IllegalArgumentException("Could not convert internal CoreSensorSupportStatus " +
                    "enum value to public type.")
        }
    }
}
