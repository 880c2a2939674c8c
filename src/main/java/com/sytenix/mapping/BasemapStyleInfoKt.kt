@file:JvmName("BasemapStyleInfoKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] for this [BasemapStyleInfo].
 */
public val BasemapStyleInfo.coreElementForBasemapStyleInfo: CoreElement
    get() = CoreElement.fromBasemapStyleInfo(coreBasemapStyleInfo)
