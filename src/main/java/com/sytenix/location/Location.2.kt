package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

/**
 * A location wrapped as an element to manage its lifecycle in the Jni.
 */
internal val Location.coreElementForLocation: CoreElement
    get() {
        // Evaluated on every access; nothing is cached on the Location.
        val element: CoreElement = CoreElement.fromLocation(coreLocation)
        return element
    }
