/*
 * Converts a beacon info's core object into a core element.
 */
@file:JvmName("BeaconInfoKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * A new conversion runs on each read; nothing is cached.
 */
internal val BeaconInfo.coreElementForBeaconInfo: CoreElement
  get() = CoreElement.fromBeaconInfo(coreBeaconInfo)
