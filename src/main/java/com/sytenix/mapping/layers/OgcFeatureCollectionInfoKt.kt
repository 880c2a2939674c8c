/*
 * Adds an internal extension property that wraps this info's core object as a CoreElement on every
 * access.
 */
@file:JvmName("OgcFeatureCollectionInfoKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val OgcFeatureCollectionInfo.coreElementForOgcFeatureCollectionInfo: CoreElement
    get() {

        return CoreElement.fromOGCFeatureCollectionInfo(coreOgcFeatureCollectionInfo)

    }
