package com.sytenix.internal.location.indoors

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.jni.CoreSensorType
import com.sytenix.location.WifiReading
import java.time.Instant
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Provides Wi-Fi readings.
 */
@SuppressLint("MissingPermission")
internal class WifiProvider(private val context: Context) : BroadcastReceiver() {

    /**
     * Resolved on first use. The safe cast yields null when the service is missing, and start
     * reports that as a failure.
     */
    private val wifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    }

    /**
     * Set only when start succeeds with throttling off, and null otherwise.
     */
    private var wifiScanTimer: Timer? = null

    /**
     * Interleaved delay between two consecutive WiFi scans
     */
    private val scanInterval : Long = 500

    private val wifiThrottlingActivatedMessage = "WiFi throttling is enabled. "+
            "IndoorsLocationDataSource WiFi positioning is not activated."

    private val _wifiDataReceived = MutableStateFlow<WifiData?>(null)

    /**
     * The latest Wifi readings received.
     */
    val wifiDataReceived: StateFlow<WifiData?>
        get() = _wifiDataReceived.asStateFlow()

    private val _warning = MutableStateFlow<Throwable?>(null)

    /**
     * A warning emitted from this provider.
     */
    val warning: StateFlow<Throwable?>
        get() = _warning.asStateFlow()

    data class WifiData(
        val scanFinishedTimestamp: Instant,
        val wifiReadings: List<WifiReading>,
    )

    /**
     * Starts scanning for Wi-Fi readings.
     */
    fun start(): Result<Unit> = try {
        // The checks run in this order so the failure names the first unmet condition: service,
        // then permissions, then radio state.
        val wifiManager = wifiManager ?: error("WiFi service is not available.")
        CoreSensorType.WIFI.checkPermissions(context).getOrThrow()
        if (!wifiManager.isWifiEnabled) error("WiFi is deactivated.")

        if (checkForWifiThrottlingDisabled(wifiManager)) {
            // The receiver is registered before the timer starts because the first scan fires with
            // no delay, and its results must reach onReceive.
            context.registerReceiver(
                this,
                IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            )
            val period = scanInterval
            // A non-daemon timer thread calls startScan every scanInterval ms (500). Fixed-rate
            // timing keeps the cadence even when one call runs late.
            wifiScanTimer = Timer("WifiScanTimer", false).apply {
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        wifiManager.startScan()
                    }
                }, 0, period)
            }
        } else {
            error(wifiThrottlingActivatedMessage)
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        // cancellation is propagated instead of being wrapped into the result
        if (e is CancellationException) throw e
        Result.failure(e)
    }

    /**
     * Stops scanning for Wi-Fi readings.
     */
    fun stop() {
        // This assumes start succeeded, because Android throws if this receiver was never
        // registered.
        context.unregisterReceiver(this)
        wifiScanTimer?.cancel()
        // Removes the cancelled task from the timer's queue.
        wifiScanTimer?.purge()
    }

    /**
     * Checks if the fast scan throttling limit is disabled for the device.
     * @param wifiManager the Wi-Fi manager to query
     *
     * @return true if the device the application is running on does not have a fast scan throttling limit
     */
    @Suppress("DEPRECATION")
    private fun checkForWifiThrottlingDisabled(wifiManager: WifiManager): Boolean {
        // Android 9 is always reported as throttled.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            return false
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            try {
                // On Android 10 only an explicit 0 for this global setting counts as unthrottled.
                // Any other value falls through to false.
                if (Settings.Global.getInt(
                        context.contentResolver, "wifi_scan_throttle_enabled"
                    ) == 0
                ) {
                    // returning true if setting is found and WiFi throttling is disabled
                    // otherwise, defaulting to false when setting cannot be found
                    return true
                }
            } catch (e: Settings.SettingNotFoundException) {
                // setting cannot be found and android 10 (Q) is running
                return false
            }
        } else {// android versions other than 9 (P) and 10 (Q)
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                // Above Android 10 the manager reports the throttle state directly.
                return !wifiManager.isScanThrottleEnabled
            }
            // versions before 9 (P) are treated as not throttled
            return true
        }
        // Reached only on Android 10 when the setting exists and is not 0.
        return false
    }

    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        val wifiReadings = mutableListOf<WifiReading>()
        val resultsUpdated =
            intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
        // When the broadcast reports no fresh results, the list stays empty and the warning below
        // is raised.
        if (resultsUpdated) {
            wifiManager?.scanResults?.forEach { wifiResult ->
                wifiResult.BSSID?.let { mac ->
                    val macAddress = BssidLongConverter.bssidToLong(mac)
                    // bssidToLong returns 0 when the BSSID does not split into six colon-separated
                    // groups.
                    if (macAddress > 0) {
                        val reading = WifiReading(macAddress, wifiResult.level)
                        wifiReadings.add(reading)
                    } else {
                        Log.e("WifiProvider", "Invalid mac address $macAddress")
                    }
                }
            }
        }

        // The warning is never cleared by later good scans. Empty data is still published, so
        // collectors see a timestamp for every broadcast.
        if (wifiReadings.isEmpty()) {
            _warning.value = Exception("Received invalid or empty WiFi readings.")
        }

        _wifiDataReceived.value = WifiData(Instant.now(), wifiReadings)
    }

    internal object BssidLongConverter {

        private const val MAC_ADDRESS_BYTE_LENGTH = 6
        private const val BITS_PER_BYTE = 8

        /**
         * Converts a BSSID to a long.
         *
         * @param bssid the bssid to be converted
         * @return a long containing the bssid
         */
        fun bssidToLong(bssid: String): Long {
            var bssidLong: Long = 0
            val bssidStringArray = bssid.split(":")
            if (bssidStringArray.size == MAC_ADDRESS_BYTE_LENGTH) {
                for (i in 0 until MAC_ADDRESS_BYTE_LENGTH) {
                    // Group i is shifted left by (5 - i) * 8 bits, so "01:00:00:00:00:02" gives
                    // 2^40 + 2 = 1099511627778. Six groups fill at most 48 bits, so the result
                    // stays positive.
                    bssidLong += (bssidStringArray[i].toLong(16)
                            shl ((MAC_ADDRESS_BYTE_LENGTH - 1 - i) * BITS_PER_BYTE))
                }
            }
            return bssidLong
        }
    }
}
