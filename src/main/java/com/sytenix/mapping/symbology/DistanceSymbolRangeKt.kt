@file:JvmName("DistanceSymbolRangeKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * This is used to pass DistanceSymbolRange instances to the core.
 *
 * @suppress
 */
public val DistanceSymbolRange.coreElementForDistanceSymbolRange: CoreElement get() {
    // Wraps the core range in a CoreElement so it can be passed into core collections.
    return CoreElement.fromDistanceSymbolRange(coreDistanceSymbolRange)
}
