package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the core spatial reference of this [SpatialReference] in a [CoreElement].
 */
internal val SpatialReference.coreElementForSpatialReference: CoreElement
    get() = CoreElement.fromSpatialReference(coreSpatialReference)
