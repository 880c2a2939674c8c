/*
 * Converts a tracking status's wrapped core object into a core element for internal use.
 */
@file:JvmName("TrackingStatusKt")

package com.sytenix.navigation

import com.sytenix.internal.jni.CoreElement

/**
 * The getter reruns the conversion on every read and caches nothing.
 */
internal val TrackingStatus.coreElementForTrackingStatus: CoreElement
  get() = CoreElement.fromTrackingStatus(coreTrackingStatus)
