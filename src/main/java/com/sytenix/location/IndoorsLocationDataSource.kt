/*
 * Connects a native indoor positioning engine to Android sensor providers. The init block
 * registers callbacks with the core object for warnings, info messages and sensor enable and
 * disable requests. Each public constructor then calls setupProvider, which builds the GPS,
 * beacon, motion and Wi-Fi providers and forwards their readings into the core through the push
 * methods. The core decides which sensors run: it asks to enable or disable a sensor type, and
 * this class starts or stops the matching provider and reports the outcome back. Table and
 * configuration properties wrap core values when first read and keep them in private backing
 * fields.
 */
package com.sytenix.location

import android.annotation.SuppressLint
import android.content.Context

import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.Guid
import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.data.FeatureTable
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.jni.CoreDisableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreEnableSensorRequestCallbackListener
import com.sytenix.internal.jni.CoreIndoorsLocationDataSource
import com.sytenix.internal.jni.CoreMessageReceivedCallbackListener
import com.sytenix.internal.jni.CoreSensorSupportStatus
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.internal.jni.CoreWarningChangedCallbackListener
import com.sytenix.internal.location.indoors.LocationProvider
import com.sytenix.internal.location.indoors.MotionSensorProvider
import com.sytenix.internal.location.indoors.RadioProvider
import com.sytenix.internal.location.indoors.WifiProvider
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrapperCachingFactory

import java.time.Instant

import kotlin.Result

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * An IndoorsLocationDataSource gets its positions from one or more sensors, such as GPS,
 * motion, or beacons.
 */
public class IndoorsLocationDataSource internal constructor(
    internal val coreIndoorsLocationDataSource: CoreIndoorsLocationDataSource,
    addToCache: Boolean
) : LocationDataSource(coreIndoorsLocationDataSource) {
    /**
     * Initializes an indoors location data source with the specified parameters.
     */
    @Deprecated(
        message = "since 200.7.0. Replaced by IndoorsLocationDataSource(IndoorPositioningDefinition).",
        replaceWith = ReplaceWith("IndoorsLocationDataSource(IndoorPositioningDefinition)")
    )
    /**
     * Builds the core object from the tables' core handles, passing null for any omitted optional
     * table or id, and passes true so the new wrapper is cached.
     */
    public constructor(
        positioningTable: FeatureTable,
        pathwaysTable: ArcGISFeatureTable? = null,
        levelsTable: ArcGISFeatureTable? = null,
        positioningId: Guid? = null
    ) : this(
        CoreIndoorsLocationDataSource(
            positioningTable.coreFeatureTable,
            pathwaysTable?.coreArcGISFeatureTable,
            levelsTable?.coreArcGISFeatureTable,
            positioningId?.coreGuid
        ),
        true
    ) {
        // The backing fields are filled after init has run, so the getters return these same
        // wrappers instead of converting the core tables again; only this constructor gives
        // positioningId a value, since its getter never reads the core object.
        this._positioningTable = positioningTable
        this._pathwaysTable = pathwaysTable
        this._positioningId = positioningId
        this._levelsTable = levelsTable
        // Providers are created after init has registered the core callbacks, so they are still
        // null while that registration happens.
        setupProvider(ArcGISEnvironment.checkApplicationContext())
    }

    /**
     * On this path the table getters convert the core's tables on first read, and positioningId
     * stays null because nothing assigns _positioningId.
     */
    public constructor(definition: IndoorPositioningDefinition) : this(
        CoreIndoorsLocationDataSource(definition.coreIndoorPositioningDefinition), true
    ) {
        setupProvider(ArcGISEnvironment.checkApplicationContext())
    }

    /**
     * Null until the configuration is first read or assigned; afterwards it holds the public
     * wrapper.
     */
    private var _configuration: IndoorsLocationDataSourceConfiguration? = null

    /**
     * The [IndoorsLocationDataSourceConfiguration] used to customize the IndoorsLocationDataSource.
     */
    public var configuration: IndoorsLocationDataSourceConfiguration
        get() {
            // The first read converts the core configuration and caches it, and the !! throws if
            // that conversion yields null; later reads return the cached object without asking the
            // core.
            return _configuration ?: IndoorsLocationDataSourceConfiguration.Factory.convertToPublic(
                coreIndoorsLocationDataSource.configuration
            )!!.also {
                _configuration = it
            }
        }
        set(value) {
            // Cache and core are updated together so the getter returns the object that was just
            // assigned.
            _configuration = value
            coreIndoorsLocationDataSource.configuration =
                value.coreIndoorsLocationDataSourceConfiguration
        }

    /**
     * If conversion yields null, the backing field stays null and the next read converts again.
     */
    private var _positioningTable: FeatureTable? = null

    /**
     * The source table used for positioning.
     */
    public val positioningTable: FeatureTable?
        get() = _positioningTable ?: FeatureTable.Factory.convertToPublic(
            coreIndoorsLocationDataSource.positioningTable
        ).also { _positioningTable = it }

    /**
     * Same lazy wrapping as positioningTable, so a null core table is looked up again on each
     * read.
     */
    private var _levelsTable: ArcGISFeatureTable? = null

    /**
     * The source table containing polygons representing levels in the venue.
     */
    public val levelsTable: ArcGISFeatureTable?
        get() = _levelsTable ?: ArcGISFeatureTable.Factory.convertToPublic(
            coreIndoorsLocationDataSource.levelsTable
        ).also { _levelsTable = it }

    /**
     * Filled by the deprecated constructor or on first read from the core.
     */
    private var _pathwaysTable: ArcGISFeatureTable? = null

    /**
     * The source table containing features containing pathways for navigation.
     */
    public val pathwaysTable: ArcGISFeatureTable?
        get() = _pathwaysTable ?: ArcGISFeatureTable.Factory.convertToPublic(
            coreIndoorsLocationDataSource.pathwaysTable
        ).also { _pathwaysTable = it }

    /**
     * Assigned only in the deprecated constructor.
     */
    private var _positioningId: Guid? = null

    /**
     * A GUID identifying the positioning data source.
     */
    public val positioningId: Guid?
        get() = _positioningId

    /**
     * Seeded with the core's warning at construction so collectors see the current value before
     * any change; warningChangedCallbackListener replaces it on each change. The info message flow
     * has no replay, so a message that arrives while nobody collects it is lost.
     */
    private val _warning = MutableStateFlow(coreIndoorsLocationDataSource.warning?.convertToPublic())

    /**
     * This read-only property returns the state flow of the current warning of the data source.
     */
    public val warning: StateFlow<Throwable?>
        get() = _warning.asStateFlow()

    /**
     * WarningChangedCallbackListener implementation to propagate the change of warning.
     */
    private val warningChangedCallbackListener = CoreWarningChangedCallbackListener { jniUserDefinedError ->
        _warning.value = jniUserDefinedError?.convertToPublic()
    }

    /**
     * The [MutableSharedFlow] of IpsInfoMessage.
     */
    private val _messageReceived = MutableSharedFlow<IpsInfoMessage>(
        extraBufferCapacity = Int.MAX_VALUE, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * A SharedFlow of [IpsInfoMessage] that represents the information messages emitted
     * by the indoor positioning system.
     */
    public val messageReceived: SharedFlow<IpsInfoMessage> = _messageReceived.asSharedFlow()

    /**
     * CoreMessageReceivedCallbackListener implementation to propagate the IpsInfoMessage from the
     * core object.
     */
    private val messageReceivedCallbackListener =
        CoreMessageReceivedCallbackListener { jniIpsInfoMessage ->
            _messageReceived.tryEmit(
                IpsInfoMessage.Factory.convertToPublic(jniIpsInfoMessage)!!
            )
        }

    /**
     * Callback method that is triggered when the IPS wants to disable a sensor.
     */
    private val requestDisableSensorCallbackListener =
        CoreDisableSensorRequestCallbackListener { jniSensorType ->
            disableSensor(jniSensorType!!)
        }

        /**
         * Callback method that is triggered when the IPS wants to enable a sensor.
         */
        private val requestEnableSensorCallbackListener =
            CoreEnableSensorRequestCallbackListener { jniSensorType ->
                ArcGISEnvironment.scope.launch {
                    // enableSensor suspends, so it runs in a coroutine on ArcGISEnvironment.scope
                    // and the callback returns before the sensor starts; the core gets its answer
                    // later. The !! throws inside that coroutine if the core passes a null type.
                    // Disable requests, by contrast, are handled synchronously on the callback's
                    // thread.
                    enableSensor(jniSensorType!!)
                }
            }

    /**
     * [LocationProvider] to manage GPS locations on Android.
     */
    private var locationProvider: LocationProvider? = null

    /**
     * [RadioProvider] to manage beacons on Android.
     */
    private var radioProvider: RadioProvider? = null

    /**
     * [MotionSensorProvider] to manage motion sensors on Android.
     */
    private var motionSensorProvider: MotionSensorProvider? = null

    /**
     * [WifiProvider] to manage WiFi information on Android.
     */
    private var wifiProvider: WifiProvider? = null

    /**
     * Caches this instance if requested and sets up the native callbacks for the
     * IndoorsLocationDataSource.
     */
    init {
        // Both public constructors pass true, recording this wrapper against its core object in
        // Factory.
        if (addToCache) {
            Factory.cache(coreIndoorsLocationDataSource, this)
        }
        // Registering a listener object that is held in a field keeps it reachable for as long as
        // this wrapper exists.
        coreIndoorsLocationDataSource.setWarningChangedCallback(warningChangedCallbackListener)
        coreIndoorsLocationDataSource.setRequestDisableSensorCallback(
            requestDisableSensorCallbackListener
        )
        coreIndoorsLocationDataSource.setRequestEnableSensorCallback(
            requestEnableSensorCallbackListener
        )
        // set up the message received callback
        coreIndoorsLocationDataSource.setMessageReceivedCallback(messageReceivedCallbackListener)
    }

    /**
     * Called once from each public constructor. Each flow gets its own collector launched in
     * ArcGISEnvironment.scope; no Job is kept, so collectors run for as long as that scope does.
     * Calling this a second time would create new providers and duplicate every collector.
     */
    private fun setupProvider(context: Context) {
        locationProvider = LocationProvider(context)
        // Locations go to the core without a null check, unlike the beacon, motion and Wi-Fi
        // flows.
        locationProvider!!.locationChanged
            .onEach { location ->
                this.pushGpsLocation(location)
            }
            .launchIn(ArcGISEnvironment.scope)
        // pushWarning drops null values, so a provider clearing its warning is not reported to the
        // core.
        locationProvider!!.warning
            .onEach { warning ->
                this.pushWarning(warning)
            }
            .launchIn(ArcGISEnvironment.scope)
        // Null beacon emissions are skipped by the let below.
        radioProvider = RadioProvider(context)
        radioProvider!!.iBeaconDataReceived
            .onEach { iBeaconData ->
                iBeaconData?.let {
                    // The reading is stamped with the time the scan finished, not when it was
                    // pushed.
                    this.pushiBeaconReading(
                        it.scanFinishedTimestamp,
                        it.name,
                        it.rssi
                    )
                }
            }
            .launchIn(ArcGISEnvironment.scope)
        // Warnings are collected for the location, radio and Wi-Fi providers; the motion
        // provider's output is limited to its data flow here.
        radioProvider!!.warning
            .onEach { warning ->
                this.pushWarning(warning)
            }
            .launchIn(ArcGISEnvironment.scope)
        // Motion readings are routed by their integer type in pushSensorData.
        motionSensorProvider = MotionSensorProvider(context)
        motionSensorProvider!!.sensorDataReceived
            .onEach { sensorData ->
                sensorData?.let {
                    // The x, y and z values are widened to Double before going to the core.
                    this.pushSensorData(
                        it.type,
                        it.scanFinishedTimestamp,
                        it.x.toDouble(),
                        it.y.toDouble(),
                        it.z.toDouble()
                    )
                }
            }
            .launchIn(ArcGISEnvironment.scope)
        // Null Wi-Fi emissions are skipped; otherwise the whole scan is pushed as a single call.
        wifiProvider = WifiProvider(context)
        wifiProvider!!.wifiDataReceived
            .onEach { wifiData ->
                wifiData?.let {
                    this.pushWifiScan(
                        it.scanFinishedTimestamp,
                        it.wifiReadings
                    )
                }
            }
            .launchIn(ArcGISEnvironment.scope)
        // Same warning forwarding as the location and radio providers.
        wifiProvider!!.warning
            .onEach { warning ->
                this.pushWarning(warning)
            }
            .launchIn(ArcGISEnvironment.scope)

    }

    /**
     * Starts the provider for sensorType, turns a failed Result into a Throwable and always
     * answers the core exactly once. Example: GYROSCOPE whose startSensorUpdates returns
     * Result.failure(e) leads to (GYROSCOPE, SUPPORTED, e); APPLEIPS leads to (APPLEIPS,
     * UNSUPPORTED, null). A null provider makes the safe call yield null, so the core hears
     * SUPPORTED with no error.
     */
    private suspend fun enableSensor(sensorType: CoreSensorType) {

        // Every branch except APPLEIPS leaves this as SUPPORTED, whether or not the start
        // succeeded.
        var sensorSupported = CoreSensorSupportStatus.SUPPORTED
        var userDefinedError: Throwable? = null

        when (sensorType) {
            CoreSensorType.ACCELEROMETER -> {
                userDefinedError =
                    motionSensorProvider?.startSensorUpdates(sensorType)?.exceptionOrNull()
            }

            CoreSensorType.APPLEIPS -> {
                sensorSupported = CoreSensorSupportStatus.UNSUPPORTED
            }

            CoreSensorType.GPS -> {
                userDefinedError = locationProvider?.start()?.exceptionOrNull()
            }

            CoreSensorType.GYROSCOPE -> {
                userDefinedError =
                    motionSensorProvider?.startSensorUpdates(sensorType)?.exceptionOrNull()
            }

            CoreSensorType.MAGNETOMETER -> {
                userDefinedError =
                    motionSensorProvider?.startSensorUpdates(sensorType)?.exceptionOrNull()
            }

            CoreSensorType.IBEACON -> {
                userDefinedError = radioProvider?.start()?.exceptionOrNull()
            }

            CoreSensorType.WIFI -> {
                userDefinedError = wifiProvider?.start()?.exceptionOrNull()
            }
        }
        // Sent after the when so every branch, including those that did nothing, produces a reply.
        coreIndoorsLocationDataSource.handleEnableSensorRequestWithSensorSupportStatus(
            sensorType,
            sensorSupported,
            userDefinedError
        )
    }

    /**
     * Stops the matching provider synchronously and answers the core. Only the IBEACON branch
     * inspects a stop result; the other branches discard it, so the core gets a null error for
     * them.
     */
    private fun disableSensor(sensorType: CoreSensorType) {
        var userDefinedError: Throwable? = null
        when (sensorType) {
            CoreSensorType.ACCELEROMETER -> {
                motionSensorProvider?.stopSensorUpdates(sensorType)
            }

            CoreSensorType.APPLEIPS -> {
                // Apple IPS not supported. Do nothing
            }

            CoreSensorType.GPS -> {
                locationProvider?.stop()
            }

            CoreSensorType.GYROSCOPE -> {
                motionSensorProvider?.stopSensorUpdates(sensorType)
            }

            CoreSensorType.MAGNETOMETER -> {
                motionSensorProvider?.stopSensorUpdates(sensorType)
            }

            CoreSensorType.IBEACON -> {
                // A null radioProvider gives a null result, leaving the error null.
                val radioStopResult = radioProvider?.stop()

                // Success leaves userDefinedError null; only a failure is captured and passed on
                // to the core.
                if (radioStopResult != null) {
                    radioStopResult.fold(
                        onSuccess = {

                        },
                        onFailure = { error ->
                            userDefinedError = error
                        }
                    )
                }
            }

            CoreSensorType.WIFI -> {
                wifiProvider?.stop()
            }
        }

        // Called on every path, so each disable request gets exactly one reply.
        coreIndoorsLocationDataSource.handleDisableSensorRequest(sensorType, userDefinedError)
    }

    /**
     * Routes by integer code: 1 goes to the accelerometer, 2 to the magnetometer, 4 to the
     * gyroscope. Example: type 2 with (0.1, 0.2, 0.3) calls pushMagnetometerReading. Any other
     * code is dropped without a warning.
     */
    private fun pushSensorData(type: Int, timestamp: Instant, x: Double, y: Double, z: Double) {
        when (type) {
            1 -> {
                pushAccelerometerReading(timestamp, x, y, z)
            }

            2 -> {
                pushMagnetometerReading(timestamp, x, y, z)
            }

            4 -> {
                pushGyroscopeReading(timestamp, x, y, z)
            }
        }
    }

    /**
     * Each push method converts the Instant to the core date-time type through the coreDateTime
     * extension.
     */
    @SuppressLint("MissingPermission")
    private fun pushAccelerometerReading(timestamp: Instant, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushAccelerometerReading(
            timestamp.coreDateTime, x, y, z
        )
    }

    /**
     * Passes the core handle wrapped inside the public Location.
     */
    @SuppressLint("MissingPermission")
    private fun pushGpsLocation(gpsLocation: Location) {
        coreIndoorsLocationDataSource.pushGPSLocation(gpsLocation.coreLocation)
    }

    @SuppressLint("MissingPermission")
    private fun pushGyroscopeReading(timestamp: Instant, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushGyroscopeReading(
            timestamp.coreDateTime, x, y, z
        )
    }

    @SuppressLint("MissingPermission")
    private fun pushMagnetometerReading(timestamp: Instant, x: Double, y: Double, z: Double) {
        coreIndoorsLocationDataSource.pushMagnetometerReading(
            timestamp.coreDateTime, x, y, z
        )
    }

    /**
     * Readings are copied into a core array of element type WIFIREADING before the call.
     */
    @SuppressLint("MissingPermission")
    private fun pushWifiScan(timestamp: Instant, wifiReadings: Iterable<WifiReading>) {
        coreIndoorsLocationDataSource.pushWifiScan(
            timestamp.coreDateTime,
            wifiReadings.createCoreArray(CoreElementType.WIFIREADING)
        )
    }

    @SuppressLint("MissingPermission")
    private fun pushiBeaconReading(timestamp: Instant, name: String, rssi: Int) {
        coreIndoorsLocationDataSource.pushiBeaconReading(
            timestamp.coreDateTime, name, rssi
        )
    }

    /**
     * Only non-null warnings reach the core.
     */
    private fun pushWarning(userDefinedError: Throwable?) {
        if (userDefinedError != null) {
            coreIndoorsLocationDataSource.reportSensorWarning(userDefinedError)
        }
    }

    /**
     * Builds wrappers from existing core objects through the internal constructor; those wrappers
     * never run setupProvider, so their providers stay null.
     */
    internal object Factory : WrapperCachingFactory<CoreIndoorsLocationDataSource,
        IndoorsLocationDataSource>(::IndoorsLocationDataSource)

    /**
     * Reports success without starting anything; within this class, providers start only when the
     * core asks through the enable callback.
     */
    override suspend fun onStart(): Result<Unit> {
        return Result.success(Unit)
    }

    /**
     * Does nothing here; providers are stopped only through the core's disable requests.
     */
    override suspend fun onStop() {
    }
}
