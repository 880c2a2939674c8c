/*
 * Converts an Android location fix into the SDK's Location, carrying over a WGS84 point, the
 * accuracies, speed, course, timestamp and a map of source properties. Altitude, when present,
 * yields a 3D point with an extra vertical spatial reference id. The position source comes from
 * the provider name or the networkLocationType extra, and the satellite count from the extras.
 * When the fix has no bearing, the caller-supplied last known bearing is used, so callers must
 * track and pass it.
 */
package com.sytenix.internal.androidextensions

import android.location.LocationManager
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.location.Location
import java.time.Instant

/*
 * If an android location is being converted but provides no bearing, then we
 * utilise the last known bearing instead.
 */
@SuppressWarnings("ComplexMethod")
internal fun android.location.Location.toEsriLocation(
    lastKnown: Boolean,
    currentLastKnownBearing: Float = 0f
): com.sytenix.location.Location {
    val extras = extras

    val esriLocationPoint: Point = if (hasAltitude()) {
        Point(
            longitude,
            latitude,
            altitude,
            SpatialReference(4326, 115700)
        )
    } else {
        Point(longitude, latitude, SpatialReference.wgs84())
    }

    val horizontalAccuracy = accuracy.toDouble()
    val verticalAccuracy = verticalAccuracyMeters.toDouble()
    val velocity = speed.toDouble()

    val additionalSourceProperties =
        mutableMapOf<String, Any>()

    if (provider == LocationManager.GPS_PROVIDER) {
        additionalSourceProperties[Location.SourceProperties.Keys.POSITION_SOURCE] =
            Location.SourceProperties.Values.POSITION_SOURCE_GNSS
    } else {
        // An unknown or absent networkLocationType leaves the position source out of the map.
        when (extras?.getString("networkLocationType")) {
            "ble" -> {
                additionalSourceProperties[Location.SourceProperties.Keys.POSITION_SOURCE] =
                    Location.SourceProperties.Values.POSITION_SOURCE_BLUETOOTH
            }
            "cell" -> {
                additionalSourceProperties[Location.SourceProperties.Keys.POSITION_SOURCE] =
                    Location.SourceProperties.Values.POSITION_SOURCE_CELL
            }
            "wifi" -> {
                additionalSourceProperties[Location.SourceProperties.Keys.POSITION_SOURCE] =
                    Location.SourceProperties.Values.POSITION_SOURCE_WIFI
            }
        }
    }
    // The sentinel default tells a missing satellites key apart from a real value; only when the
    // result differs from it is the count read and stored.
    if (extras?.getInt("satellites", -123456) != -123456) {
        extras?.getInt("satellites")?.let {
            additionalSourceProperties[Location.SourceProperties.Keys.SATELLITE_COUNT] = it
        }
    }

    // With no bearing on the fix and no argument given, the course falls back to 0.
    val locationCourse =
        if (hasBearing()) this.bearing else currentLastKnownBearing

    return Location.create(
        esriLocationPoint,
        horizontalAccuracy,
        verticalAccuracy,
        velocity,
        locationCourse.toDouble(),
        lastKnown,
        Instant.ofEpochMilli(time),
        additionalSourceProperties
    )
}
