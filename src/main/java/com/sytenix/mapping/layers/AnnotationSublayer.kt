package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreAnnotationSublayer
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A sublayer of an annotation layer, exposed as [LayerContent].
 */
public class AnnotationSublayer internal constructor(
    internal val coreAnnotationSublayer: CoreAnnotationSublayer,
    addToCache: Boolean
) : LayerContent by LayerContentImpl(coreAnnotationSublayer) {

    init {
        // Registers this wrapper for its core object only when addToCache is true, so the Factory
        // can hand back this same instance for that core sublayer.
        if (addToCache) Factory.cache(coreAnnotationSublayer, this)
    }

    public val definitionExpression: String
        get() = coreAnnotationSublayer.definitionExpression

    public val opacity: Float
        get() = coreAnnotationSublayer.opacity

    /** The maximum scale, or null if it is not positive or not a number. */
    public val maxScale: Double?
        get() = if (coreAnnotationSublayer.maxScale.lte(0.0) || coreAnnotationSublayer.maxScale.isNaN()) null else coreAnnotationSublayer.maxScale

    /** The minimum scale, or null if it is not positive or not a number. */
    public val minScale: Double?
        get() = if (coreAnnotationSublayer.minScale.lte(0.0) || coreAnnotationSublayer.minScale.isNaN()) null else coreAnnotationSublayer.minScale

    public val scaleSymbols: Boolean
        get() = coreAnnotationSublayer.scaleSymbols

    public val sublayerId: Long
        get() {
            return coreAnnotationSublayer.sublayerId
        }

    /**
     * Builds wrappers through the internal constructor above, keyed by their core sublayer.
     */
    internal object Factory : WrapperCachingFactory<CoreAnnotationSublayer, AnnotationSublayer>(::AnnotationSublayer)
}
