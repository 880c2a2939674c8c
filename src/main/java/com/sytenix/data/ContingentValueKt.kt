@file:JvmName("ContingentValueKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Converts a [ContingentValue] instance to a [CoreElement] instance. For internal use only.
 */
internal fun ContingentValue.getCoreElementForContingentValue(): CoreElement {
    // Only the wrapped core value is passed; the public wrapper plays no further part.
    return CoreElement.fromContingentValue(coreContingentValue)
}
