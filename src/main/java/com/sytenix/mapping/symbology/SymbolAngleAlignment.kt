package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAngleAlignment

/**
 * An angle alignment specifies how the angle of a symbol is determined.
 */
public sealed class SymbolAngleAlignment private constructor(
    internal val coreSymbolAngleAlignment: CoreSymbolAngleAlignment
){
    /**
     * Singleton instance of SymbolAngleAlignment Map which doesn't require initialization.
     */
    public object Map : SymbolAngleAlignment(CoreSymbolAngleAlignment.MAP)

    /**
     * Singleton instance of SymbolAngleAlignment Screen which doesn't require initialization.
     */
    public object Screen : SymbolAngleAlignment(CoreSymbolAngleAlignment.SCREEN)

    /**
     * A factory to wrap a [CoreSymbolAngleAlignment] to a [SymbolAngleAlignment] object.
     */
    public object Factory {
        /**
         * Each core value maps to a shared singleton, so equal alignments are the same instance.
         * Any core value other than MAP or SCREEN throws IllegalArgumentException instead of
         * returning null.
         */
        public fun convertToPublic(coreSymbolAngleAlignment: CoreSymbolAngleAlignment): SymbolAngleAlignment = when (coreSymbolAngleAlignment) {
            CoreSymbolAngleAlignment.MAP -> Map
            CoreSymbolAngleAlignment.SCREEN -> Screen
            else -> throw IllegalArgumentException("Could not convert internal CoreSymbolAngleAlignment enum value to public type.")
        }
    }
}
