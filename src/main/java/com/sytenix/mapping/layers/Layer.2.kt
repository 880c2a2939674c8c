package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for a public [Layer] instance.
 *
 */
internal val Layer.coreElementForLayer: CoreElement
    get() = CoreElement.fromLayer(coreLayer)
