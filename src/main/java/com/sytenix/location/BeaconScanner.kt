/*
 * Bridges a native beacon scanner to Kotlin flows and Android radio scanning. Readings from the
 * radio provider are pushed into the core scanner. The core reports discovered beacons and status
 * changes back through callback listeners, which feed a shared flow and a state flow. Core
 * requests to turn Bluetooth on or off are carried out on the radio provider, and the outcome is
 * reported back to the core. The init block comes last, so the callbacks are registered and
 * collection starts only after every field above it has been initialised.
 */
package com.sytenix.location

import com.sytenix.ArcGISEnvironment
import com.sytenix.Guid
import com.sytenix.checkApplicationContext
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.convertToPublic
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreBeaconScanner
import com.sytenix.internal.jni.CoreBeaconScannerStatusChangedCallbackListener
import com.sytenix.internal.jni.CoreBeaconsDiscoveredCallbackListener
import com.sytenix.internal.jni.CoreDisableBluetoothRequestCallbackListener
import com.sytenix.internal.jni.CoreEnableBluetoothRequestCallbackListener
import com.sytenix.internal.location.indoors.RadioProvider
import com.sytenix.internal.platformextensions.coreDateTime
import com.sytenix.internal.wrapping.WrappingFactory

import java.time.Instant
import java.util.concurrent.CancellationException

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
 * Scans for beacons.
 */
public class BeaconScanner internal constructor(

    internal val coreBeaconScanner: CoreBeaconScanner

) {

    /**
     * Creates a beacon scanner from an indoor positioning definition.
     */
    public constructor(definition: IndoorPositioningDefinition) : this(
        coreBeaconScanner = CoreBeaconScanner(definition.coreIndoorPositioningDefinition)
    )

    private val radioProvider = RadioProvider(
        ArcGISEnvironment.checkApplicationContext(),
        true
    )

    /**
     * Forwards beacons discovered by the core scanner to [beaconsDiscovered].
     */
    private val beaconsDiscoveredCallbackListener = CoreBeaconsDiscoveredCallbackListener {
        // tryEmit never suspends here because the extra buffer is unbounded. If nothing is
        // collecting at that moment, the batch is lost, since replay is 0.
        _beaconsDiscovered.tryEmit(it.convertToPublic())
    }

    /**
     * With replay 0, a collector sees only the batches emitted after it subscribes. DROP_OLDEST
     * combined with an Int.MAX_VALUE buffer means emission never fails for a slow collector.
     */
    private val _beaconsDiscovered = MutableSharedFlow<List<BeaconInfo>>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    public val beaconsDiscovered: SharedFlow<List<BeaconInfo>> =
        _beaconsDiscovered.asSharedFlow()

    /**
     * Pairs the new status with the core's error as read when the callback fires, so a status and
     * its error arrive together in one value.
     */
    private val statusChangedCallbackListener = CoreBeaconScannerStatusChangedCallbackListener {
        _status.value = BeaconScannerStatus.Factory.convertToPublic(
            it,
            coreBeaconScanner.error?.convertToPublic()
        )
    }

    /**
     * Seeded from the core's current status and error, so status has a meaningful value before the
     * first callback.
     */
    private val _status = MutableStateFlow(
        BeaconScannerStatus.Factory.convertToPublic(
            coreBeaconScanner.status,
            coreBeaconScanner.error?.convertToPublic()
        )
    )

    /**
     * The beacon scanner status.
     */
    public val status: StateFlow<BeaconScannerStatus> = _status.asStateFlow()

    /**
     * Gets the latest list of all discovered beacons.
     */
    public val allDiscoveredBeacons: StateFlow<List<BeaconInfo>>
        get() {
            // convert the core collection to a kotlin flow if it hasn't already been done
            if (_allDiscoveredBeacons == null) {
                // Created on first access only. Later reads return this same flow instance, which
                // wraps the core's live collection.
                _allDiscoveredBeacons =
                    ObservableListFlow(coreBeaconScanner.allDiscoveredBeacons)
            }
            // return the already-created flow
            return _allDiscoveredBeacons!!
        }

    private var _allDiscoveredBeacons: StateFlow<List<BeaconInfo>>? = null

    /**
     * Pushes service data advertised by a beacon to the core scanner.
     */
    internal fun pushServiceData(
        timestamp: Instant,
        serviceUuid: Guid,
        serviceData: ByteArray,
        rssi: Byte
    ) {
        coreBeaconScanner.pushServiceData(
            timestamp.coreDateTime,
            serviceUuid.coreGuid,
            serviceData,
            rssi
        )
    }

    /**
     * Pushes an iBeacon reading to the core scanner.
     */
    internal fun pushiBeaconReading(
        timestamp: Instant,
        name: String,
        txPower: Byte,
        rssi: Byte
    ) {
        coreBeaconScanner.pushiBeaconReading(
            timestamp.coreDateTime,
            name,
            txPower,
            rssi
        )
    }

    /**
     * Starts scanning for iBeacons.
     */
    public suspend fun start(): Result<Unit> = runCatching<Unit> {
        // The core task is converted and awaited, and its failure becomes a failed Result. This
        // call suspends until the core finishes starting.
        CoreTaskWrapper.Factory.convertToPublic(coreBeaconScanner.startAsync())!!.await()
    }.onFailure {
        // cancellation is propagated rather than returned as a failure
        if (it is CancellationException) throw it
    }

    /**
     * Stops scanning for iBeacons.
     */
    public suspend fun stop(): Result<Unit> = runCatching<Unit> {
        // Same pattern as start, but this awaits the core's stop task.
        CoreTaskWrapper.Factory.convertToPublic(coreBeaconScanner.stopAsync())!!.await()
    }.onFailure {
        // cancellation is propagated rather than returned as a failure
        if (it is CancellationException) throw it
    }

    /**
     * Stops scanning for iBeacons, reporting the given error.
     */
    internal suspend fun stop(userDefinedError: Any?): Result<Unit> = runCatching<Unit> {
        // The given error is handed to the core unchanged alongside the stop request.
        CoreTaskWrapper.Factory.convertToPublic(coreBeaconScanner.stopAsyncWithError(userDefinedError))!!.await()
    }.onFailure {
        // cancellation is propagated rather than returned as a failure
        if (it is CancellationException) throw it
    }

    private val requestEnableBluetoothCallbackListener =
        CoreEnableBluetoothRequestCallbackListener {
            // Launched on the environment scope so the native callback returns without waiting for
            // the radio to start.
            ArcGISEnvironment.scope.launch {
                enableBluetoothSensor()
            }
        }

    private val requestDisableBluetoothCallbackListener =
        CoreDisableBluetoothRequestCallbackListener {
            ArcGISEnvironment.scope.launch {
                disableBluetoothSensor()
            }
        }

    /**
     * Both the callback registrations and the radio setup also run when Factory wraps an existing
     * core scanner.
     */
    init {
        coreBeaconScanner.setBeaconsDiscoveredCallback(beaconsDiscoveredCallbackListener)
        coreBeaconScanner.setStatusChangedCallback(statusChangedCallbackListener)
        coreBeaconScanner.setRequestDisableBluetoothCallback(requestDisableBluetoothCallbackListener)
        coreBeaconScanner.setRequestEnableBluetoothCallback(requestEnableBluetoothCallbackListener)

        setupBluetoothProvider()
    }

    private fun setupBluetoothProvider() {
        radioProvider.serviceDataReceived.onEach {
            // A null emission carries no reading and is skipped.
            if (it == null) return@onEach
            // Each service UUID in one scan result is pushed separately, sharing the same
            // timestamp and RSSI. The RSSI is narrowed with toByte, so a value such as -70 passes
            // unchanged.
            it.data.forEach { (uuidString, uuidData) ->
                pushServiceData(
                    timestamp = it.scanFinishedTimestamp,
                    serviceUuid = Guid(uuidString.uuid.toString()),
                    serviceData = uuidData,
                    rssi = it.rssi.toByte()
                )
            }
        }.launchIn(ArcGISEnvironment.scope)

        // Each non-null iBeacon result becomes one reading. txPower and rssi keep only their low
        // eight bits, so values within -128..127 are unchanged.
        radioProvider.iBeaconDataReceived.onEach {
            if (it == null) return@onEach
            pushiBeaconReading(
                timestamp = it.scanFinishedTimestamp,
                name = it.name,
                txPower = it.txPower.toByte(),
                rssi = it.rssi.toByte()
            )
        }.launchIn(ArcGISEnvironment.scope)
    }

    private fun enableBluetoothSensor() {
        // The core always receives exactly one answer per request: the throwable if starting
        // failed, or null if it succeeded.
        val r = radioProvider.start()
        r.exceptionOrNull()?.let {
            coreBeaconScanner.handleEnableBluetoothRequest(it)
        }
        if (r.isSuccess) {
            coreBeaconScanner.handleEnableBluetoothRequest(null)
        }
    }

    private fun disableBluetoothSensor() {
        // Mirrors enableBluetoothSensor: a failed stop passes its throwable to the core, and a
        // successful stop passes null.
        val r = radioProvider.stop()
        r.exceptionOrNull()?.let {
            coreBeaconScanner.handleDisableBluetoothRequest(it)
        }
        if (r.isSuccess) {
            coreBeaconScanner.handleDisableBluetoothRequest(null)
        }
    }

    /**
     * Wraps a core scanner that already exists. Note that constructing the wrapper runs the init
     * block.
     */
    internal object Factory : WrappingFactory<CoreBeaconScanner, BeaconScanner>(
        { BeaconScanner(it) }
    )

}
