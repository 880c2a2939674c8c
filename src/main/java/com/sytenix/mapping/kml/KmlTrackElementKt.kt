/*
 * Converts a track element's core object into a generic core element, recomputed on every read.
 */
@file:JvmName("KmlTrackElementKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

internal val KmlTrackElement.coreElementForKmlTrackElement: CoreElement
    get() = CoreElement.fromKMLTrackElement(coreKmlTrackElement)
