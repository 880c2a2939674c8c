/*
 * Converts a track's core object into a generic core element on every read.
 */
@file:JvmName("KmlTrackKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

internal val KmlTrack.coreElementForKmlTrack: CoreElement
    get() = CoreElement.fromKMLTrack(coreKmlTrack)
