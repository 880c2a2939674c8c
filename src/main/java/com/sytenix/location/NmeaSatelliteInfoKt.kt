@file:JvmName("NmeaSatelliteInfoKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] representing an [NmeaSatelliteInfo].
 */
public val NmeaSatelliteInfo.coreElementForNmeaSatelliteInfo: CoreElement
    get() = CoreElement.fromNMEASatelliteInfo(coreNmeaSatelliteInfo)
