/*
 * Converts the wrapped core rendering rule info into a core element on each property read.
 */
@file:JvmName("RenderingRuleInfoKt")

package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreElement

internal val RenderingRuleInfo.coreElementForRenderingRuleInfo: CoreElement
    get() = CoreElement.fromRenderingRuleInfo(this.coreRenderingRuleInfo)
