package com.sytenix.internal.location.indoors

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import com.sytenix.internal.androidextensions.checkPermissions
import com.sytenix.internal.androidextensions.toEsriLocation
import com.sytenix.internal.jni.CoreSensorType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * An internal class that wraps [LocationManager] to send out [Location] update events via a shared flow. Start by
 * calling the [start] method. Location permissions must be granted before location changes are emitted.
 */
internal class LocationProvider(private val context: Context) {

    /**
     * No replay, and the buffer is effectively unbounded, so tryEmit does not fail while
     * collectors are slow. Updates emitted while nothing is collecting are lost.
     */
    private val _locationChanged = MutableSharedFlow<com.sytenix.location.Location>(
        0,
        Int.MAX_VALUE,
        BufferOverflow.DROP_OLDEST
    )

    /**
     * The most current location set by the [LocationListenerCompat.onLocationChanged] method
     * of the [internalLocationListener].
     */
    private var lastLocation: android.location.Location? = null

    /**
     * A shared flow of location updates.
     */
    val locationChanged: SharedFlow<com.sytenix.location.Location> = _locationChanged.asSharedFlow()

    /**
     * The instance of [LocationManager] being held while location updates are being recorded.
     */
    private var locationManager: LocationManager? = null

    /**
     * The list of location providers available on the device that were located. These are also used for updating the
     * location.
     */
    private val selectedLocationProviders = mutableListOf<String>()

    /**
     * A state flow used to publish warnings back to the main application. Null means no warning.
     */
    private val _warning: MutableStateFlow<Throwable?> = MutableStateFlow(null)

    /**
     * A warning state flow that the main application code can reference.
     */
    val warning: StateFlow<Throwable?>
        get() = _warning.asStateFlow()

    /**
     * The implementation of [LocationListenerCompat] used to receive location updates.
     */
    private val internalLocationListener = object : LocationListenerCompat {
        override fun onLocationChanged(location: android.location.Location) {
            updateLocation(location)
        }

        override fun onProviderEnabled(provider: String) {
            // Only re-requests updates when the re-enabled provider is one chosen in start. Its
            // result is ignored.
            if (selectedLocationProviders.contains(provider)) {
                startRequestLocationUpdates()
            }
        }

        override fun onProviderDisabled(provider: String) {
            // The warning is set for any disabled provider, including ones that were not selected.
            _warning.value = Exception("Disable provider $provider")
            // The fallback applies only when the disabled provider was the sole selected one. With
            // both selected, the other keeps delivering updates.
            if (selectedLocationProviders.contains(provider) && selectedLocationProviders.size == 1) {
                // if the only available location providers are disabled, push out a
                // last "updatedLocation" change with timestamp as is except
                // lastKnown flag set to "true" to let the app know that this is not
                // the most up-to-date location update
                updateLocation(lastLocation, true)
            }
        }
    }

    /**
     * A wrapper for [locationManager.requestLocationUpdates] method which also updates [lastLocation]
     * before requesting updates.
     */
    private fun startRequestLocationUpdates(): Result<Unit> {
        val locationManager = locationManager
            ?: return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))

        // Seeds lastLocation from the first selected provider, which is NETWORK when both are
        // enabled. Speed and bearing are reset to 0 (north).
        val lastLocation = locationManager.getLastKnownLocation(selectedLocationProviders[0])?.apply {
            speed = 0f
            bearing = HEADING_NORTH
        }
        this.lastLocation = lastLocation
        // Any failure, such as the SecurityException thrown without location permission, is
        // replaced by an IllegalStateException. The original cause is not kept.
        return runCatching {
            selectedLocationProviders.forEach {
                // TODO: Maybe don't hardcode the minTime and minDistance parameters?
                locationManager.requestLocationUpdates(
                    it, 100, 0f, internalLocationListener, context.mainLooper
                )
            }
        }.mapCatching { }.recoverCatching {
            throw IllegalStateException("Could not start requesting location updates. Does this app have location permissions?")
        }
    }

    /**
     * Method to start location updates. Returns a failure if location permissions are missing, no [LocationManager]
     * or enabled location provider is available, or location updates could not be requested.
     */
    fun start(): Result<Unit> {
        // reset available providers
        selectedLocationProviders.clear()

        // The provider list is already cleared, so a failed start leaves no providers selected.
        CoreSensorType.GPS.checkPermissions(context).onFailure { return Result.failure(it) }

        // get location manager
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (locationManager == null) {
            return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))
        }
        // Stored so that startRequestLocationUpdates and stop can reach it.
        this.locationManager = locationManager
        // detect fine and coarse providers that are enabled
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // NETWORK is added before GPS, so index 0 is NETWORK when both are enabled.
            selectedLocationProviders.add(LocationManager.NETWORK_PROVIDER)
        }
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            selectedLocationProviders.add(LocationManager.GPS_PROVIDER)
        }

        if (selectedLocationProviders.isEmpty()) {
            return Result.failure(IllegalStateException("There are no location providers enabled."))
        }

        startRequestLocationUpdates().onFailure {
            return Result.failure(it)
        }

        return Result.success(Unit)
    }

    /**
     * Method to stop location updates. If location provider has not been set up, calling this method has no effect; i.e
     * requesting location updates is already stopped.
     */
    fun stop() {
        locationManager?.removeUpdates(internalLocationListener)
    }

    /**
     * Method invoked by the internal [LocationListenerCompat] to push out an update to location.
     * @param location The current location to be updated and emitted by the location changes flow.
     * @param lastKnown Whether this is the last known location.
     */
    private fun updateLocation(location: android.location.Location?, lastKnown: Boolean = false) {

        // Happens when no cached fix existed; nothing is emitted.
        if (location == null) return

        // determine if location comes from NETWORK provider while the last location came from GPS provider
        if (lastLocation != null && location.provider == LocationManager.NETWORK_PROVIDER && lastLocation?.provider == LocationManager.GPS_PROVIDER
        ) {
            // if the NETWORK location is much less accurate, keep the GPS location and ignore this update
            if (location.accuracy > lastLocation!!.accuracy * ACCURACY_LOCATION_FACTOR) {
                // Example: with a GPS accuracy of 10 m, a NETWORK fix with accuracy above 20 m is
                // dropped, and lastLocation stays the GPS fix.
                return
            }
        }

        // set location as currently used LOCATION location
        lastLocation = location
        // Every accepted location, including the lastKnown fallback, becomes the new lastLocation
        // before it is emitted.
        _locationChanged.tryEmit(location.toEsriLocation(lastKnown))
    }

    companion object {
        const val HEADING_NORTH = 0f

        // the default accuracy factor compared against the accuracy of a location
        const val ACCURACY_LOCATION_FACTOR = 2.0

        const val LOCATION_MANAGER_NULL_MESSAGE = "Failed to obtain LocationManager"
    }
}
