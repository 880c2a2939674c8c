@file:JvmName("WifiReadingKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Extension property that creates a [CoreElement] of type Wifi from a [WifiReading].
 */
internal val WifiReading.coreElementForWifiReading: CoreElement
    get() = CoreElement.fromWifiReading(coreWifiReading)
