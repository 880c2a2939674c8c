/*
 * Assembles a user-agent string from the SDK version, OS release, first supported ABI, device name
 * and a developer-license flag, plus an optional trailing token. Device facts are computed lazily
 * once, while the license level and the token are read on each toString call.
 */
package com.sytenix.internal

import android.os.Build
import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseLevel
import java.util.Locale

internal object UserAgent {

    private const val SYTENIX_NAME = "SyteNix-Kotlin"

    private val sdkVersion = ArcGISEnvironment.sdkVersion

    val deviceName: String by lazy {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Keeps the model unchanged when it already begins with the manufacturer; otherwise joins
        // and uppercases them, e.g. "ABC" and "x 1" become "ABC-X-1".
        when {
            model != null && model.startsWith(manufacturer) -> model
            else -> "$manufacturer-$model"
                .replace(' ', '-')
                .uppercase(Locale.ENGLISH)
        }
    }

    val osVersion: String by lazy {
        val parts = Build.VERSION.RELEASE.split(".")
        // Keeps only major.minor: "13.1.2" gives "13.1", "14" gives "14.0".
        if (parts.size > 1) "${parts[0]}.${parts[1]}" else "${parts[0]}.0"
    }

    val cpuArchitecture: String by lazy {
        Build.SUPPORTED_ABIS[0]
    }

    private val isDeveloperMode get() = ArcGISEnvironment.license.level == LicenseLevel.Developer

    private var additionalInfo: String = ""

    internal fun setAdditionalInfo(info: String) {
        additionalInfo = info
    }

    override fun toString(): String {
        val userAgent = buildString {
            append("$SYTENIX_NAME/$sdkVersion ")
            append("(Android $osVersion; $cpuArchitecture; $deviceName")
            if (isDeveloperMode) append("; devmode)") else append(")")
            // A non-empty additionalInfo takes precedence; the referer app id is appended only
            // when it is empty.
            if (additionalInfo.isNotEmpty()) {
                append(" $additionalInfo")
            } else if (ArcGISEnvironment.authenticationManager.refererAppId.isNotEmpty()) {
                append(" ${ArcGISEnvironment.authenticationManager.refererAppId}")
            }
        }
        return userAgent
    }
}
