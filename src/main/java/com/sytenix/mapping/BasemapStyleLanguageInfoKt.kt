@file:JvmName("BasemapStyleLanguageInfoKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] for this [BasemapStyleLanguageInfo].
 */
public val BasemapStyleLanguageInfo.coreElementForBasemapStyleLanguageInfo: CoreElement
    get() = CoreElement.fromBasemapStyleLanguageInfo(coreBasemapStyleLanguageInfo)
