/*
 * Wraps a language strategy's core enum value in a core element for internal use.
 */
@file:JvmName("BasemapStyleLanguageStrategyKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

internal val BasemapStyleLanguageStrategy.coreElementForBasemapStyleLanguageStrategy
    get(): CoreElement = CoreElement.fromBasemapStyleLanguageStrategy(coreBasemapStyleLanguageStrategy)
