package com.sytenix.internal.location.indoors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.sytenix.internal.jni.CoreSensorType
import java.time.Instant
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Internal class to retrieve sensor data from the device.
 */
class MotionSensorProvider(private val context: Context) :
    SensorEventListener {
    // 5 milliseconds in microseconds
    private val sensorDelay = 5_000

    // 5 milliseconds in microseconds
    private val maxReportLatency = 5_000

    // Values received from the sensor.
    data class SensorData(
        val type: Int,
        val scanFinishedTimestamp: Instant,
        val x: Float,
        val y: Float,
        val z: Float
    )

    // Compute the SensorManager only when it is initially needed.
    private val sensorManager: SensorManager? by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    private val accelerometer: Sensor? by lazy {
        // Call this to determine if this device has the accelerometer sensor for motion detection.
        sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    private val gyroscope: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
    }

    private val magnetometer: Sensor? by lazy {
        sensorManager?.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    }

    // The latest sensor data.
    private val _sensorDataReceived: MutableStateFlow<SensorData?> =
        MutableStateFlow(null)
    /**
     * All started sensors publish to this one flow, so collectors must use SensorData.type to tell
     * readings apart.
     */
    val sensorDataReceived: StateFlow<SensorData?> = _sensorDataReceived.asStateFlow()

    /**
     * Start receiving sensor data from Android's sensor API.
     */
    fun startSensorUpdates(sensorType: CoreSensorType): Result<Unit> {
        // Start sensor updates.
        val sensorManager = sensorManager ?:
            return Result.failure(Exception("Start failed. SENSOR_SERVICE is not available."))
        // A sensor type outside the three handled here fails the same way as a missing sensor.
        val sensor = getSensor(sensorType) ?:
            return Result.failure(Exception("Start failed. The device does not have an ${sensorType.name}."))

        // Start sensor event updates, allowing events to be batched up to maxReportLatency.
        val sensorStarted = sensorManager.registerListener(
            this,
            sensor,
            sensorDelay,
            maxReportLatency
        )
        // False means the sensor could not be enabled, and no events will arrive.
        if (!sensorStarted) {
            return Result.failure(Exception("Failed to start ${sensor.name}."))
        }

        return Result.success(Unit)
    }

    /**
     * Returns null when SENSOR_SERVICE is unavailable. For an unsupported sensor type, no sensor
     * is passed to unregisterListener.
     */
    fun stopSensorUpdates(sensorType: CoreSensorType): Unit? =
        sensorManager?.unregisterListener(this, getSensor(sensorType))

    private fun getSensor(sensorType: CoreSensorType): Sensor? {
        return when (sensorType) {
            CoreSensorType.ACCELEROMETER -> accelerometer
            CoreSensorType.GYROSCOPE -> gyroscope
            CoreSensorType.MAGNETOMETER -> magnetometer
            else -> null
        }
    }

    // Callback method for sensor data changes.
    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return

        // Only the latest reading is kept, so events delivered faster than collectors read them
        // are dropped. The timestamp is the delivery time, not the sensor's own event time.
        // Accelerometer, gyroscope and magnetic field events each carry at least three values.
        _sensorDataReceived.value = SensorData(
            event.sensor.type,
            Instant.now(),
            event.values[0],
            event.values[1],
            event.values[2]
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // No action required at the moment.
    }
}
