package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the `CoreElement` for the corresponding [coreScaleRangeDisplayFilter].
 *
 * @suppress
 */
internal fun ScaleRangeDisplayFilter.getCoreElementForScaleRangeDisplayFilter(): CoreElement {
    // Returns a core element holding the backing core filter, not this wrapper.
    return CoreElement.fromScaleRangeDisplayFilter(coreScaleRangeDisplayFilter)
}
