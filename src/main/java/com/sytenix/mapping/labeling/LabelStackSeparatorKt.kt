@file:JvmName("LabelStackSeparatorKt")

package com.sytenix.mapping.labeling

import com.sytenix.internal.jni.CoreElement

/**
 * Gets the [CoreElement] wrapping this [LabelStackSeparator].
 */
internal val LabelStackSeparator.coreElementForLabelStackSeparator: CoreElement
    get() = CoreElement.fromLabelStackSeparator(coreLabelStackSeparator)
