@file:JvmName("SymbolStyleSearchParametersKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for [SymbolStyleSearchParameters].
 */
public val SymbolStyleSearchParameters.coreElementForSymbolStyleSearchParameters: CoreElement
    get() = CoreElement.fromSymbolStyleSearchParameters(coreSymbolStyleSearchParameters)
