/*
 * Each classification method is a singleton object that wraps one core enum constant, so the core
 * value can be handed back down through coreRendererClassificationMethod. Factory.convertToPublic
 * does the reverse lookup, from a core constant to the object built from it. Because the objects
 * are singletons, values returned by the factory can be compared by identity.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererClassificationMethod

/**
 * The methods used to classify the class breaks and get a matching [Renderer].
 */
public sealed class RendererClassificationMethod private constructor(
    internal val coreRendererClassificationMethod: CoreRendererClassificationMethod,
) {
    /**
     * Each object passes its own core constant to the private constructor, and the factory below
     * must return the same object for that constant.
     */
    public object DefinedInterval : RendererClassificationMethod(CoreRendererClassificationMethod.DEFINEDINTERVAL)
    public object EqualInterval : RendererClassificationMethod(CoreRendererClassificationMethod.EQUALINTERVAL)
    public object GeometricalInterval :
        RendererClassificationMethod(CoreRendererClassificationMethod.GEOMETRICALINTERVAL)
    public object Manual : RendererClassificationMethod(CoreRendererClassificationMethod.MANUAL)
    public object NaturalBreaks : RendererClassificationMethod(CoreRendererClassificationMethod.NATURALBREAKS)
    public object Quantile : RendererClassificationMethod(CoreRendererClassificationMethod.QUANTILE)
    public object StandardDeviation : RendererClassificationMethod(CoreRendererClassificationMethod.STANDARDDEVIATION)

    public object Factory {
        public fun convertToPublic(
            coreRendererClassificationMethod: CoreRendererClassificationMethod
        ): RendererClassificationMethod {
            // The branches are ordered differently from the declarations, but each one returns the
            // object whose constructor took that constant; for example, MANUAL returns Manual. A
            // core value with no branch reaches else and throws IllegalArgumentException rather
            // than returning null.
            return when (coreRendererClassificationMethod) {
                CoreRendererClassificationMethod.DEFINEDINTERVAL -> DefinedInterval
                CoreRendererClassificationMethod.EQUALINTERVAL -> EqualInterval
                CoreRendererClassificationMethod.GEOMETRICALINTERVAL -> GeometricalInterval
                CoreRendererClassificationMethod.NATURALBREAKS -> NaturalBreaks
                CoreRendererClassificationMethod.QUANTILE -> Quantile
                CoreRendererClassificationMethod.STANDARDDEVIATION -> StandardDeviation
                CoreRendererClassificationMethod.MANUAL -> Manual
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreRendererClassificationMethod enum value to public type."
                )
            }
        }
    }
}
