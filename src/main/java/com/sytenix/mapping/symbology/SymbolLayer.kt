package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolLayer

/**
 * A SymbolLayer stores information for a symbol layer.
 */
public abstract class SymbolLayer internal constructor(internal val coreSymbolLayer: CoreSymbolLayer) {

    /**
     * Whether the symbol layer is locked from color changes during renderer overrides.
     */
    public var isColorLocked: Boolean
        get() = coreSymbolLayer.colorLocked
        set(value) {
            // Nothing is cached in this wrapper; both flags are read from and written to the core
            // object on every access.
            coreSymbolLayer.colorLocked = value
        }

    /**
     * The enabled state.
     *
     * True if enabled. Otherwise, the geometry won't be processed.
     */
    public var isEnabled: Boolean
        get() = coreSymbolLayer.enabled
        set(value) {
            coreSymbolLayer.enabled = value
        }

    /**
     * Returns a copy of the symbol layer.
     */
    public open fun clone(): SymbolLayer =
        SymbolLayer.Factory.convertToPublic(coreSymbolLayer.clone())!!

    internal val objectType: SymbolLayerType
        get() = SymbolLayerType.Factory.convertToPublic(coreSymbolLayer.objectType)

    /**
     * clone() asserts this factory's result with !!, so a conversion returning null makes clone()
     * throw NullPointerException.
     */
    internal object Factory : SymbolLayerFactory()
}
