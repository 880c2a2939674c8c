package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreGeometricEffect

/**
 * A geometric effect that can be associated to any stroke based [Symbol].(e.g. [LineSymbol], [MultilayerPolylineSymbol]
 */
sealed class GeometricEffect(
    internal val coreGeometricEffect: CoreGeometricEffect) {

    /**
     * The type of the GeometricEffect.
     */
    internal val objectType: GeometricEffectType
        get() = GeometricEffectType.Factory.convertToPublic(coreGeometricEffect.objectType)

    /**
     * Equality is delegated to the wrapped core objects, so separate wrappers around equal core
     * effects compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if ((other == null) || (other !is GeometricEffect)) {
            return false
        }
        return coreGeometricEffect.equals(other.coreGeometricEffect)
    }

    /**
     * Taken from the core hash to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return coreGeometricEffect.hash.toInt()
    }

    /**
     * Returns a deep copy of this `GeometricEffect` object.
     */
    abstract fun clone(): GeometricEffect

    object Factory : GeometricEffectFactory()
}
