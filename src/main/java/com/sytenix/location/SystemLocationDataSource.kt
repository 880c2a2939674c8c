package com.sytenix.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Criteria
import android.location.Location as AndroidLocation
import android.location.LocationManager

import androidx.core.location.LocationListenerCompat

import com.sytenix.ArcGISEnvironment
import com.sytenix.checkApplicationContext
import com.sytenix.internal.androidextensions.toEsriLocation
import com.sytenix.internal.jni.CoreLocationDataSource

import kotlin.math.abs

/**
 * `SystemLocationDataSource` is a [LocationDataSource] that uses Android's
 * [location stack][android.location], relying on the user-provided [android.location.Criteria] or
 * provider if one is given. Otherwise, SystemLocationDataSource uses the enabled network and GPS
 * providers when requesting Location updates. The application using this
 * SystemLocationDataSource must have one or more of the location permissions that are required by
 * the chosen Android Location provider.
 */
class SystemLocationDataSource(
    /**
     * The Android context.
     */
    private val context: Context,
    /**
     * The Android [android.location.Criteria]. If not null, provider with the Android criteria
     * will be used when requesting for location updates.
     */
    private var criteria: Criteria? = null,
    /**
     * The name of the Android [android.location.LocationProvider]. If not null, locations will be
     * requested from this provider.
     */
    private var userProvider: String? = null,
    /**
     * The minimum interval in milliseconds between two location requests.
     */
    private var minimumUpdateTimeMs: Long = 100L,
    /**
     * The minimum distance that the device must have moved before a location request can happen.
     * The value is in meters.
     */
    private var minimumUpdateDistance: Float = 0.0f
) : LocationDataSource(
    CoreLocationDataSource()
) {

    private var locationManager: LocationManager? = null

    private var sensorManager: SensorManager? = null

    /**
     * Most recently obtained location from the selected [android.location.LocationProvider]s.
     */
    private var lastLocation: AndroidLocation? = null

    /**
     * Holds the collection of location providers that has be selected and will be used when
     * listening for location updates.
     */
    private val selectedLocationProviders: MutableList<String> = mutableListOf()

    /**
     * Constructs a new instance of the [SystemLocationDataSource] with the specified parameters for
     * location updates.
     *
     * @param criteria the Android Platform [android.location.Criteria]. If not null, provider with
     * this criteria will be used when requesting for location updates.
     * @param provider the name of the Android [android.location.LocationProvider]. If not null,
     * location will be requested from this provider.
     * @param minimumUpdateTimeMs the minimum interval in milliseconds between two location requests.
     * @param minimumUpdateDistance The minimum distance that the device must have moved before a
     * location request can happen. The value is in meters.
     */
    @Deprecated(
        message = "since 200.8.0. Criteria-based APIs are deprecated in favor of explicitly selecting the provider of interest (using the userProvider parameter). This constructor will be removed in a future release.",
        replaceWith = ReplaceWith("SystemLocationDataSource(String?, Long, Float)")
    )
    constructor(
        criteria: Criteria? = null,
        provider: String? = null,
        minimumUpdateTimeMs: Long = 100L,
        minimumUpdateDistance: Float = 0.0f
    ) : this(
        ArcGISEnvironment.checkApplicationContext(),
        criteria,
        provider,
        minimumUpdateTimeMs,
        minimumUpdateDistance
    )

    /**
     * Constructs a new instance of the [SystemLocationDataSource] with the specified parameters for
     * location updates.
     *
     * @param provider the name of the Android [android.location.LocationProvider]. If not null,
     * location will be requested from this provider.
     * @param minimumUpdateTimeMs the minimum interval in milliseconds between two location requests.
     * @param minimumUpdateDistance The minimum distance that the device must have moved before a
     * location request can happen. The value is in meters.
     */
    constructor(
        provider: String? = null,
        minimumUpdateTimeMs: Long = 100L,
        minimumUpdateDistance: Float = 0.0f
    ) : this(
        ArcGISEnvironment.checkApplicationContext(),
        null,
        provider,
        minimumUpdateTimeMs,
        minimumUpdateDistance
    )

    init {
        // Written as a negated >= so that NaN also fails.
        if (!(minimumUpdateTimeMs >= 0L)) {
            throw IllegalArgumentException("Failed requirement.")
        }
        // Written as a negated >= so that a NaN distance is rejected.
        if (!(minimumUpdateDistance >= 0.0f)) {
            throw IllegalArgumentException("Failed requirement.")
        }
    }

    @Suppress("DEPRECATION")
    override suspend fun onStart(): Result<Unit> {
        val service = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        if (service == null) {
            return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))
        }
        // The manager is stored only once it is known to be non-null, since later steps read the
        // field.
        locationManager = service
        // This may be null, in which case heading is never updated and lastHeading stays north.
        sensorManager =
            context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?

        return selectProviders()
            .onSuccess {
                // Heading sensors start only after location updates have started.
                startRequestLocationUpdates()
                    .onSuccess {
                        startUpdateHeading()
                    }.onFailure {
                        // onFailure is inline, so this returns from onStart itself.
                        return Result.failure(it)
                    }
            }.onFailure {
                return Result.failure(it)
            }
    }

    override suspend fun onStop() {
        locationManager?.removeUpdates(internalLocationListener)
        stopUpdateHeading()
    }

    /**
     * Request location updates for the currently set `criteria` and `provider` and also with the
     * specified `minimumUpdateTimeMs` and `minimumUpdateDistance`. If this SystemLocationDataSource
     * is running its `onStart()` method and its `status` value is [LocationDataSourceStatus.Started]
     * the new values for `criteria`, `provider`, `minimumUpdateTimeMs` and `minimumUpdateDistance`
     * will be used.
     *
     * @param criteria the Android [android.location.Criteria]. If not null, provider with the
     * Android criteria will be used when requesting location updates.
     * @param provider the name of the Android [android.location.LocationProvider]. If not null,
     * location will be requested from this provider.
     * @param minimumUpdateTimeMs the minimum interval in milliseconds between two location requests.
     * @param minimumUpdateDistance The minimum distance that the device must have moved before a
     * location request can happen. The value is in meters.
     */
    @Deprecated(
        message = "since 200.8.0. Criteria-based APIs are deprecated in favor of explicitly selecting the provider of interest (using the provider parameter) This method will be removed in a future release.",
        replaceWith = ReplaceWith("requestLocationUpdates(String?, Long, Float)")
    )
    fun requestLocationUpdates(
        @Suppress("DEPRECATION")
        criteria: Criteria? = null,
        provider: String? = null,
        minimumUpdateTimeMs: Long = 100L,
        minimumUpdateDistance: Float = 0.0f
    ): Result<Unit> {
        // A negative interval throws here, before the status check.
        require(minimumUpdateTimeMs >= 0L)
        require(minimumUpdateDistance >= 0.0f)
        // This is checked before any field is assigned, so a rejected call leaves the settings
        // unchanged.
        if (status.value != LocationDataSourceStatus.Started) {
            return Result.failure(IllegalStateException("Request location updates can only be used when the SystemLocationDataSource is Started"))
        }
        // The fields are assigned first because selectProviders and startRequestLocationUpdates
        // read them.
        this.criteria = criteria
        this.userProvider = provider
        this.minimumUpdateTimeMs = minimumUpdateTimeMs
        this.minimumUpdateDistance = minimumUpdateDistance
        selectProviders().onFailure {
            return Result.failure(it)
        }
        return startRequestLocationUpdates()
    }

    /**
     * Request location updates for the currently set `provider` and also with the specified
     * `minimumUpdateTimeMs` and `minimumUpdateDistance`. If this SystemLocationDataSource
     * is running its onStart() method and its status value is
     * [LocationDataSourceStatus.Started] the new values for `provider`, `minimumUpdateTimeMs`
     * and `minimumUpdateDistance` will be used.
     *
     * @param provider the name of the Android [android.location.LocationProvider]. If not null,
     * location will be requested from this provider.
     * @param minimumUpdateTimeMs the minimum interval in milliseconds between two location requests.
     * @param minimumUpdateDistance The minimum distance that the device must have moved before a
     * location request can happen. The value is in meters.
     */
    fun requestLocationUpdates(
        provider: String? = null,
        minimumUpdateTimeMs: Long = 100L,
        minimumUpdateDistance: Float = 0.0f
    ): Result<Unit> {
        require(minimumUpdateTimeMs >= 0L)
        require(minimumUpdateDistance >= 0.0f)
        if (status.value != LocationDataSourceStatus.Started) {
            return Result.failure(IllegalStateException("Request location updates can only be used when the SystemLocationDataSource is Started"))
        }
        // The fields are assigned first because selectProviders and startRequestLocationUpdates
        // read them. criteria is left as it was.
        this.userProvider = provider
        this.minimumUpdateTimeMs = minimumUpdateTimeMs
        this.minimumUpdateDistance = minimumUpdateDistance
        selectProviders().onFailure {
            return Result.failure(it)
        }
        return startRequestLocationUpdates()
    }

    /**
     * Select the location providers based on the specified criteria and user-provider. If neither
     * yields a provider, the enabled network and GPS providers are selected.
     */
    @Suppress("DEPRECATION")
    private fun selectProviders(): Result<Unit> {
        if (locationManager == null) {
            return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))
        }
        // The list is rebuilt from the current criteria and provider on every call.
        selectedLocationProviders.clear()

        // Only an enabled provider matching the criteria is returned, or null if none matches.
        criteria?.let { criteria ->
            locationManager?.getBestProvider(criteria, true)
                ?.let { provider ->
                    selectedLocationProviders.add(provider)
                }
        }

        // The user provider is added if the manager knows it, whether or not it is enabled.
        userProvider?.let { provider ->
            if (locationManager?.allProviders?.contains(provider) == true) {
                selectedLocationProviders.add(provider)
            }
        }

        // This fallback applies only when neither criteria nor user provider gave a name. Network
        // is added first, so its last-known fix is used when both are enabled.
        if (selectedLocationProviders.isEmpty()) {
            if (locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true) {
                selectedLocationProviders.add(LocationManager.NETWORK_PROVIDER)
            }
            if (locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true) {
                selectedLocationProviders.add(LocationManager.GPS_PROVIDER)
            }
        }

        if (selectedLocationProviders.isEmpty()) {
            return Result.failure(IllegalStateException("No location providers were selected with the given criteria or user-defined provider."))
        }

        return Result.success(Unit)
    }

    /**
     * Start location updates for the specified `selectedLocationProviders`.
     */
    @Suppress("DEPRECATION")
    private fun startRequestLocationUpdates(): Result<Unit> {
        // The list is never empty here. selectProviders fails on an empty list, and
        // onProviderEnabled only calls this when a selected provider exists. Index 0 therefore
        // does not throw.
        if (locationManager == null) {
            return Result.failure(IllegalStateException(LOCATION_MANAGER_NULL_MESSAGE))
        }
        // last-known location of the first selected provider
        val lastLocation =
            locationManager?.getLastKnownLocation(selectedLocationProviders[0])
        // This changes the fix returned by the manager so that a stale fix reports no speed or
        // bearing.
        lastLocation?.let {
            // reset speed and bearing of the last-known location
            it.speed = 0.0f
            it.bearing = 0.0f
        }
        // This fix is not sent as an update. It seeds the network-accuracy comparison and is what
        // onProviderDisabled reports as last known.
        this.lastLocation = lastLocation
        try {
            // One listener is registered for every provider, with callbacks on the main looper.
            // onStop removes it from all of them in a single call.
            locationManager?.removeUpdates(internalLocationListener)
            for (locationProvider in selectedLocationProviders) {
                locationManager?.requestLocationUpdates(
                    locationProvider,
                    minimumUpdateTimeMs,
                    minimumUpdateDistance,
                    internalLocationListener,
                    context.mainLooper
                )
            }
        } catch (ex: Throwable) {
            // Any throwable, such as a missing-permission error, becomes this single message, and
            // the thrown exception is not kept.
            return Result.failure(IllegalStateException("Could not start requesting location updates. Does this app have location permissions?"))
        }
        return Result.success(Unit)
    }

    /**
     * Updates the CoreLocationDataSource with the specified `location`.
     *
     * @param location the Android platform location
     * @param lastKnown is true if this location is the last known position
     */
    private fun updateCoreLocation(location: AndroidLocation?, lastKnown: Boolean = false) {
        if (location == null) {
            return
        }

        // a network location following a GPS location is only used if it is not too inaccurate
        if (lastLocation != null && location.provider == LocationManager.NETWORK_PROVIDER) {
            // skip a network location that is more than twice as coarse as the previous GPS location
            if (lastLocation!!.provider == LocationManager.GPS_PROVIDER &&
                location.accuracy > ACCURACY_LOCATION_FACTOR * lastLocation!!.accuracy
            ) {
                // With a previous GPS accuracy of 10 m, a network fix at 25 m is dropped and one
                // at 18 m is used. A dropped fix does not replace lastLocation, so later network
                // fixes are still compared with the GPS fix.
                return
            }
        }
        lastLocation = location
        updateLocation(location.toEsriLocation(lastKnown, internalHeadingListener.lastHeading))
    }

    private val internalLocationListener =

        object : LocationListenerCompat {

            override fun onLocationChanged(
                location: AndroidLocation
            ) {
                updateCoreLocation(location)
            }

            override fun onProviderEnabled(provider: String) {
                // A selected provider that comes back is registered again with the same listener
                // and settings.
                if (selectedLocationProviders.contains(provider)) {
                    startRequestLocationUpdates()
                }
            }

            /** @suppress **/
            @Suppress("DEPRECATION")
            override fun onProviderDisabled(provider: String) {
                // only if there is no other location provider enabled we should update the state
                if (selectedLocationProviders.contains(provider)
                    && selectedLocationProviders.size == 1
                ) {
                    updateCoreLocation(lastLocation, true)
                }
            }
        }

    @Suppress("DEPRECATION")
    private fun startUpdateHeading() {
        sensorManager?.let { sensorManager ->
            val accelerometerSensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // Accelerometer and magnetometer feed the same listener. Both are needed before a
            // heading can be computed.
            sensorManager.registerListener(
                internalHeadingListener,
                accelerometerSensor,
                SensorManager.SENSOR_DELAY_UI
            )

            val magneticFieldSensor =
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            sensorManager.registerListener(
                internalHeadingListener,
                magneticFieldSensor,
                SensorManager.SENSOR_DELAY_UI
            )
        }
    }

    private fun stopUpdateHeading() {
        sensorManager?.let {
            // Unregistering without a sensor removes the listener from every sensor it was
            // registered with.
            it.unregisterListener(internalHeadingListener)
        }
    }

    private val internalHeadingListener = object : SensorEventListener {

        private val gravity = FloatArray(3)
        private val geomagnetic = FloatArray(3)
        // Reused on every event so that no arrays are allocated per sensor update.
        private val R = FloatArray(9)
        private val I = FloatArray(9)
        private val orientation = FloatArray(3)
        // Converts radians to degrees: pi radians gives 180.
        private val rad2deg = 180f / Math.PI.toFloat()
        private val updateTolerance = 7.5f
        // Read by updateCoreLocation to attach the current heading to each location. It changes
        // only when the tolerance test passes.
        var lastHeading: Float = HEADING_NORTH

        private var heading: Float = HEADING_NORTH

        @Suppress("DEPRECATION")
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                // Each sensor's latest reading is kept so that an event from either sensor can be
                // combined with the other's last values.
                Sensor.TYPE_ACCELEROMETER -> for (i in gravity.indices) {
                    gravity[i] = event.values[i]
                }

                Sensor.TYPE_MAGNETIC_FIELD -> for (i in geomagnetic.indices) {
                    geomagnetic[i] = event.values[i]
                }
            }
            // No matrix is produced when the readings cannot give one, for example in free fall.
            // Heading and lastHeading then stay as they were.
            if (SensorManager.getRotationMatrix(R, I, gravity, geomagnetic)) {
                SensorManager.getOrientation(R, orientation)
                // The azimuth is reported in radians.
                heading = orientation[0] * rad2deg
                // The azimuth runs from -180 to 180 degrees. This maps it to 0 to 360, so -90
                // becomes 270.
                if (heading < 0) {
                    heading += 360
                }
                // Heading change from the last reported value. The upper bound treats changes
                // across north as small: from 358 to 3 the delta is 355, which is not below 352.5,
                // so nothing is reported.
                val delta = abs(heading - lastHeading)

                // Only changes over 7.5 degrees in either direction around the circle are
                // reported. From 0 to 10 the delta is 10, so 10 is reported; from 0 to 5 nothing
                // changes.
                if (delta > updateTolerance && delta < 360 - updateTolerance) {
                    lastHeading = heading
                    updateHeading(lastHeading.toDouble())
                }
            }
        }

        @Suppress("UNUSED_PARAMETER")
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // This class currently has no need to use this callback.
        }
    }

    companion object {

        internal const val HEADING_NORTH = 0.0f

        // a network location more than this factor coarser than a GPS location is ignored
        internal const val ACCURACY_LOCATION_FACTOR = 2.0

        // Vertical WKID of WGS84 we use as default
        @Suppress("unused")
        internal const val WKID_WGS_84_VERTICAL = 115700

        // Horizontal WKID of WGS84 we use as default
        internal const val WKID_WGS_84 = 4326

        @Suppress("unused")
        internal const val NETWORK_LOCATION_TYPE = "networkLocationType"

        internal const val SATELLITES = "satellites"

        internal const val LOCATION_MANAGER_NULL_MESSAGE =
            "LocationManager was null. This is probably because the ArcGISEnvironment.applicationContext was not set."
    }
}
