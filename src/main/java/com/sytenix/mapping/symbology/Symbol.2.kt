package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * An internal extension property to get CoreElement for the symbol
 */
internal val Symbol.coreElementForSymbol: CoreElement
    get() = CoreElement.fromSymbol(this.coreSymbol)
