@file:JvmName("GeometryKt")

package com.sytenix.geometry

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the geometry's [coreGeometry] into a [CoreElement] by delegating to [CoreElement.fromGeometry].
 */
@Suppress("unused")
internal val Geometry.coreElementForGeometry: CoreElement
    get() = CoreElement.fromGeometry(coreGeometry)
