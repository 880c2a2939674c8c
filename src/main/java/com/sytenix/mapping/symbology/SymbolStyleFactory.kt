/*
 * Wraps each core symbol style in the public type that matches its core object type, and plain
 * styles go through the inherited factory, which builds a SymbolStyleImpl.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreDictionarySymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyle
import com.sytenix.internal.jni.CoreSymbolStyleType
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A symbol style factory.
 *
 */
internal open class SymbolStyleFactory : WrappingFactory<CoreSymbolStyle, SymbolStyle>(::SymbolStyleImpl) {

    override fun convertToPublic(coreObject: CoreSymbolStyle?): SymbolStyle? {
        return coreObject?.let {
            when (coreObject.objectType) {
                // The cast needs a dictionary-typed core object to be a CoreDictionarySymbolStyle.
                CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> DictionarySymbolStyle.Factory.convertToPublic(coreObject as CoreDictionarySymbolStyle)!!
                CoreSymbolStyleType.SYMBOLSTYLE -> super.convertToPublic(coreObject)
                else -> {
                    // Any unlisted core type gives null.
                    null
                }
            }
        }
    }
}
