package com.sytenix.internal.location.indoors

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.ParcelUuid

import com.sytenix.ArcGISEnvironment
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType

import java.nio.ByteBuffer
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Scans for bluetooth networks using Android's Bluetooth API.
 *
 * @param context the context to use for bluetooth scanning.
 */
internal class RadioProvider(
    private val context: Context,
    private val serviceDataEnabled: Boolean = false,
) : ScanCallback() {

    private val scanMode: Int = ScanSettings.SCAN_MODE_LOW_LATENCY
    private val bluetoothLeScanner: BluetoothLeScanner? by lazy {
        bluetoothAdapter?.bluetoothLeScanner
    }

    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        bluetoothManager?.adapter
    }

    private val bluetoothManager
            by lazy {
                // This uses ArcGISEnvironment.applicationContext, not the constructor's context.
                // Because lazy caches a null result, a missing context or service leaves the
                // adapter and scanner null for the life of this instance.
                ArcGISEnvironment.applicationContext?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            }

    data class IBeacon(
        val major: Int = 0,
        val minor: Int = 0,
        val uuid: String? = null,
        val txPower: Int = 0,
    ) {
        companion object {
            private val IBEACON_PATTERN = byteArrayOf(
                0x4c.toByte(),
                0x00.toByte(),
                0x02.toByte(),
                0x15.toByte()
            )
            private const val MAX_NUMBER_OF_MINOR_MAJOR = 65536
            private const val BYTE_START_POSITION = 5

            fun fromScanRecord(scanRecord: ByteArray): IBeacon? {
                val length = 4
                if (scanRecord.size < BYTE_START_POSITION + length) {
                    return null
                }
                // The four bytes from index 5 must match IBEACON_PATTERN exactly, or the record is
                // not decoded.
                if (
                    !scanRecord.copyOfRange(
                        BYTE_START_POSITION,
                        BYTE_START_POSITION + length
                    )
                        .contentEquals(IBEACON_PATTERN)
                ) {
                    return null
                }

                // 5 - 1 + 20 + 4 + 1 = 29 is the byte right after minor, which sits at indexes 27
                // and 28.
                val txPowerIndex = BYTE_START_POSITION - 1 + 5 * length + 4 + 1
                if (
                    !canRead(scanRecord, BYTE_START_POSITION - 1, 3 * length) ||
                    !canRead(scanRecord, BYTE_START_POSITION - 1 + 2 * length, 5 * length) ||
                    !canRead(scanRecord, BYTE_START_POSITION - 1 + 4 * length, 5 * length + 2) ||
                    !canRead(scanRecord, BYTE_START_POSITION - 1 + 4 * length + 2, 5 * length + 4) ||
                    txPowerIndex >= scanRecord.size
                ) {
                    return null
                }

                val mostSignificantBits =
                    getByteBuffer(scanRecord, BYTE_START_POSITION - 1, 3 * length).long
                // This reads the low UUID half from indexes 17 to 24. ByteBuffer reads big-endian
                // by default, so the UUID keeps its byte order.
                val leastSignificantBits = getByteBuffer(
                    scanRecord,
                    BYTE_START_POSITION - 1 + 2 * length,
                    5 * length
                ).long

                // Major is read from indexes 25 and 26 as a signed short, so 0xFFFF comes back as
                // -1.
                val major = getByteBuffer(
                    scanRecord,
                    BYTE_START_POSITION - 1 + 4 * length,
                    5 * length + 2
                ).short.toInt()
                val minor = getByteBuffer(
                    scanRecord,
                    BYTE_START_POSITION - 1 + 4 * length + 2,
                    5 * length + 4
                ).short.toInt()
                // This is a signed byte in the range -128..127.
                val txPower = scanRecord[txPowerIndex].toInt()

                return IBeacon(
                    if (major.toInt() < 0) major + MAX_NUMBER_OF_MINOR_MAJOR else major,
                    if (minor.toInt() < 0) minor + MAX_NUMBER_OF_MINOR_MAJOR else minor,
                    UUID(mostSignificantBits, leastSignificantBits).toString(),
                    txPower
                )
            }

            // Whether the range read by getByteBuffer lies within the record
            private fun canRead(scanRecord: ByteArray, from: Int, to: Int): Boolean {
                // This uses the same offset and length as getByteBuffer, so a copy that would run
                // past the record returns false instead of throwing. The minor read needs 27 + 29
                // = 56 bytes, so any shorter record gives null.
                val offset = BYTE_START_POSITION + from
                val count = BYTE_START_POSITION + to
                return offset >= 0 && count >= 0 && offset + count <= scanRecord.size
            }

            // Copies the record from the shifted offset into a buffer ready for reading
            private fun getByteBuffer(scanRecord: ByteArray, from: Int, to: Int): ByteBuffer {
                val byteBuffer = ByteBuffer.allocate(scanRecord.size)
                // The copy starts at index 5 + from and is 5 + to bytes long, but only the leading
                // 8 or 2 bytes are read. For the high UUID half, from = 4 and to = 12 copy 17
                // bytes from index 9, and .long reads indexes 9 to 16.
                byteBuffer.put(scanRecord, BYTE_START_POSITION + from, BYTE_START_POSITION + to)
                byteBuffer.flip()
                return byteBuffer
            }
        }
    }

    data class IBeaconData(
        /**
         * The [Instant] when the data was received
         */
        val scanFinishedTimestamp: Instant,
        /**
         * bluetooth's iBeacon network name
         */
        val name: String,

        /**
         * bluetooth's iBeacon signal strength.
         */
        val rssi: Int,
        /**
         * bluetooth's iBeacon transmit power.
         */
        val txPower: Int
    )

    data class ServiceData(
        /**
         * The [Instant] when the data was received
         */
        val scanFinishedTimestamp: Instant,
        /**
         * The service data
         */
        val data: Map<ParcelUuid, ByteArray>,
        /**
         * bluetooth's signal strength.
         */
        val rssi: Int,
    )

    // iBeacon data
    private val _iBeaconDataReceived = MutableStateFlow<IBeaconData?>(null)
    val iBeaconDataReceived: StateFlow<IBeaconData?> get() = _iBeaconDataReceived.asStateFlow()

    // Service data
    private val _serviceDataReceived = MutableStateFlow<ServiceData?>(null)
    val serviceDataReceived: StateFlow<ServiceData?> get() = _serviceDataReceived.asStateFlow()

    /**
     * Emits when scanning failed.
     */
    private val _warning = MutableStateFlow<Throwable?>(null)
    val warning: StateFlow<Throwable?> get() = _warning.asStateFlow()

    /**
     * Starts the Bluetooth scanner.
     */
    @SuppressLint("MissingPermission")
    fun start(): Result<Unit> {
        try {

            // A permission failure is thrown here and returned as Result.failure by the outer
            // catch.
            CoreSensorType.IBEACON.checkPermissions(context).getOrThrow()

            val adapter = bluetoothAdapter ?: return Result.failure(
                IllegalStateException(
                    "BluetoothAdapter is not available."
                )
            )

            // Turns on bluetooth if it is not
            if (!adapter.isEnabled) {
                // Bluetooth is only enabled programmatically up to API level 30
                if (Build.VERSION.SDK_INT > 30) {
                    return Result.failure(IllegalStateException("Bluetooth is not enabled."))
                }
                adapter.enable()
            }

            // Creates the settings of the scanner
            val scanSettings = ScanSettings.Builder().apply {
                setScanMode(scanMode)
                // A delay of 0 delivers every result at once through onScanResult instead of in
                // batches.
                setReportDelay(0)
            }.build()

            // check the BluetoothScanner is available or not
            val scanner = bluetoothLeScanner ?: return Result.failure(
                IllegalStateException(
                    "BluetoothScanner is not available."
                )
            )

            return try {
                // Null filters report every advertisement, and fromScanRecord does the filtering.
                scanner.startScan(null, scanSettings, this)
                Result.success(Unit)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } catch (e: Throwable) {
            // Cancellation is passed on, other failures are returned
            if (e is CancellationException) {
                // Cancellation is rethrown so a cancelled caller coroutine is not turned into a
                // Result.
                throw e
            }
            return Result.failure(e)
        }
    }

    @SuppressLint("MissingPermission")
    // Stops the Bluetooth scanner.
    fun stop(): Result<Unit> {
        bluetoothAdapter?.let {
            bluetoothLeScanner?.let { scanner ->
                try {
                    scanner.stopScan(this)
                } catch (e: Throwable) {
                    return Result.failure(e)
                }
                return Result.success(Unit)
            }
        }

        // With no adapter or scanner nothing can be scanning, so stopping counts as success.
        return Result.success(Unit)
    }

    /**
     * Callback when a BLE advertisement has been found.
     *
     * @param callbackType Determines how this callback was triggered. Could be one of
     * [ScanSettings.CALLBACK_TYPE_ALL_MATCHES], [ScanSettings.CALLBACK_TYPE_FIRST_MATCH] or
     * [ScanSettings.CALLBACK_TYPE_MATCH_LOST].
     * @param result A Bluetooth LE scan result.
     */
    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        super.onScanResult(callbackType, result)
        result?.scanRecord?.let { scanRecord ->
            IBeacon.fromScanRecord(scanRecord.bytes)?.let {
                // A StateFlow keeps only the latest value, so a slow collector can miss beacons
                // seen in between.
                _iBeaconDataReceived.value = IBeaconData(
                    Instant.now(),
                    "${it.uuid}.${it.major}.${it.minor}".uppercase(Locale.ROOT),
                    result.rssi,
                    it.txPower
                )
            }

            // Service data is only published when it was requested and the record carries some.
            if (serviceDataEnabled && scanRecord.serviceData.isNotEmpty()) {
                _serviceDataReceived.value = ServiceData(
                    Instant.now(),
                    scanRecord.serviceData,
                    result.rssi
                )
            }

        }
    }

    /**
     * Callback when scan could not be started.
     * Restarts the scan if an error occurs.
     *
     * @param errorCode Error code (one of SCAN_FAILED_*) for scan failure.
     */
    override fun onScanFailed(errorCode: Int) {
        super.onScanFailed(errorCode)
        // The warning is set before the restart, so collectors see the error code even if the
        // restart succeeds.
        _warning.value = Exception("Bluetooth scanning failed with error code $errorCode")
        // The Result of start is not checked here.
        start()
    }

    /**
     * Callback when batch results are delivered (if requested by the settings).
     *
     * @param results List of scan results that are previously scanned.
     */
    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        super.onBatchScanResults(results)
    }

}
