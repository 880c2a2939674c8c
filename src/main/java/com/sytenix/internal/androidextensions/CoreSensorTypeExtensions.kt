package com.sytenix.internal.androidextensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.sytenix.internal.jni.CoreSensorType

/**
 * Provides extensions for [CoreSensorType]
 *
 */

/**
 * Extension method for [CoreSensorType] to check if the necessary permissions are granted to the app.
 * @param applicationContext Context
 * @return Result<Unit> a Success if all permissions are granted, Failure with [IllegalStateException] if any permission is missing
 */
internal fun CoreSensorType.checkPermissions(applicationContext: Context): Result<Unit> {
    val permissionsWithState = getPermissionsWithState(applicationContext)
    // Any denied entry fails the check. Sensor types with no required permissions give an empty
    // map and therefore always succeed.
    return if (permissionsWithState.containsValue(false)) {
        val missingPermissions = permissionsWithState.getMissingPermissionsErrorMessage()
        Result.failure(IllegalStateException(missingPermissions))
    } else {
        Result.success(Unit)
    }
}

/**
 * Retrieves a map of permissions and their corresponding states for the specified [CoreSensorType].
 *
 * @param applicationContext The application context used to check the permission states.
 * @return A map where the keys are permission strings, and the values are booleans indicating whether
 * the permission is granted (`true`) or not (`false`).
 */
private fun CoreSensorType.getPermissionsWithState(applicationContext: Context): Map<String, Boolean> {
    // Only these three types are checked.
    return when (this) {
        CoreSensorType.IBEACON -> applicationContext.necessaryBLEPermissionsWithState()
        CoreSensorType.WIFI -> applicationContext.necessaryWiFiPermissionsWithState()
        CoreSensorType.GPS -> applicationContext.necessaryGNSSPermissionsWithState()
        else -> emptyMap() // Return an empty map for unsupported sensor types.
    }
}

/**
 * Extension method that takes map's entries with 'false' state and returns a string with their name (keys)
 *
 * @return a [String] error message
 */
private fun Map<String, Boolean>.getMissingPermissionsErrorMessage(): String {
    val missingPermissions = filter { !it.value }
    // Only denied permissions are listed, in the order they were put into the map, e.g. "Missing
    // permissions: android.permission.BLUETOOTH, android.permission.BLUETOOTH_SCAN".
    return "Missing permissions: ${missingPermissions.keys.joinToString(", ")}"
}


/**
 * Retrieves the required Bluetooth Low Energy (BLE) permissions and their states.
 */
private fun Context.necessaryBLEPermissionsWithState() = buildMap {
    // Always required permissions
    put(Manifest.permission.ACCESS_FINE_LOCATION, checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    // BLUETOOTH and BLUETOOTH_ADMIN are checked on every API level, in addition to fine location.
    put(Manifest.permission.BLUETOOTH, checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED)
    put(Manifest.permission.BLUETOOTH_ADMIN, checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED)

    // Additional permissions for Android 12 (API level 31) and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        put(Manifest.permission.ACCESS_COARSE_LOCATION, checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        // On API 31 and above, coarse location and BLUETOOTH_SCAN must also be granted for the
        // check to pass.
        put(Manifest.permission.BLUETOOTH_SCAN, checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)
    }
}

/**
 * Retrieves the required WiFi permissions and their states.
 */
private fun Context.necessaryWiFiPermissionsWithState() = buildMap {
    // Always required permissions
    put(Manifest.permission.ACCESS_FINE_LOCATION, checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    // WiFi needs fine location and WiFi state access on every API level.
    put(Manifest.permission.ACCESS_WIFI_STATE, checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)

    // Additional permissions for Android 12 (API level 31) and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        put(Manifest.permission.ACCESS_COARSE_LOCATION, checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
}

/**
 * Retrieves the required GNSS permissions and their states.
 */
private fun Context.necessaryGNSSPermissionsWithState() = buildMap {
    // Always required permissions
    put(Manifest.permission.ACCESS_FINE_LOCATION, checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)

    // Additional permissions for Android 12 (API level 31) and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On API 31 and above, GNSS needs coarse location as well as fine location.
        put(Manifest.permission.ACCESS_COARSE_LOCATION, checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
    }
}
