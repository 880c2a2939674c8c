/*
 * Starts fused location updates from a coroutine in GlobalScope, with callbacks delivered on the
 * main looper.
 */
package js100.midetec.co.th.js100.Util

import android.annotation.SuppressLint
import android.os.Looper

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScopeUtils {
    companion object {
        @SuppressLint("CheckResult")
        fun launch( fusedClient:FusedLocationProviderClient, locationRequest: LocationRequest,
                    locationCallback: LocationCallback) {
            GlobalScope.launch {
                Dispatchers.IO
                // Passing the main looper makes locationCallback run on the main thread, whatever
                // thread starts the coroutine.
                fusedClient.requestLocationUpdates(locationRequest, locationCallback,
                        Looper.getMainLooper())
            }
        }
    }
}
