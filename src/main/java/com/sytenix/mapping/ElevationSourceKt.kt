@file:JvmName("ElevationSourceKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * The core element wrapping this elevation source.
 */
internal val ElevationSource.coreElementForElevationSource: CoreElement
    get() = CoreElement.fromElevationSource(coreElevationSource)
