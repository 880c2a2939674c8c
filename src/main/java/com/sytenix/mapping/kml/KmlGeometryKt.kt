@file:JvmName("KmlGeometryKt")

package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreElement

/**
 * An internal property to get [CoreElement] for [KmlGeometry].
 */
internal val KmlGeometry.coreElementForKmlGeometry: CoreElement
    get() {
        // Calls fromKMLGeometry again on every read.
        return CoreElement.fromKMLGeometry(coreKmlGeometry)
    }
