/*
 * Wraps each native symbol style type in a singleton subclass that keeps its core value, and
 * Factory maps a core value back to that singleton, so a new type needs both an object and a
 * branch.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolStyleType

/**
 * Describes the type of style resource.
 */
public sealed class SymbolStyleType(internal val coreSymbolStyleType: CoreSymbolStyleType) {

    public object Unknown: SymbolStyleType(CoreSymbolStyleType.UNKNOWN)

    public object DictionarySymbolStyle: SymbolStyleType(CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE)

    public object SymbolStyle: SymbolStyleType(CoreSymbolStyleType.SYMBOLSTYLE)

    public object Factory {
        /**
         * Returns a [SymbolStyleType] for a given [CoreSymbolStyleType].
         */
        public fun convertToPublic(coreSymbolStyleType: CoreSymbolStyleType): SymbolStyleType {
            // Each known core value returns its single shared object, so results can be compared
            // by identity; a value with no branch here throws IllegalArgumentException.
            return when (coreSymbolStyleType) {
                CoreSymbolStyleType.DICTIONARYSYMBOLSTYLE -> DictionarySymbolStyle
                CoreSymbolStyleType.SYMBOLSTYLE -> SymbolStyle
                CoreSymbolStyleType.UNKNOWN -> Unknown
                else -> throw IllegalArgumentException("Could not convert internal CoreSymbolStyleType enum value to public type.")
            }
        }
    }
}
