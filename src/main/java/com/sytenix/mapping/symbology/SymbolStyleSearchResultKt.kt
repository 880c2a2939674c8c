@file:JvmName("SymbolStyleSearchResultKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the [CoreElement] for [SymbolStyleSearchResult].
 */
public val SymbolStyleSearchResult.coreElementForSymbolStyleSearchResult: CoreElement
    get() = CoreElement.fromSymbolStyleSearchResult(coreSymbolStyleSearchResult)
