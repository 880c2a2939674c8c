/*
 * Wraps a core distance-composite scene symbol and exposes its distance ranges as a public list.
 * The no-argument constructor creates a fresh core object and registers the new wrapper with
 * Factory. clone() wraps the core's clone through the same Factory.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDistanceCompositeSceneSymbol
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A composite symbol that changes the symbology for features based on distance ranges.
 */
public class DistanceCompositeSceneSymbol(
    internal val coreDistanceCompositeSceneSymbol: CoreDistanceCompositeSceneSymbol,
    addToCache: Boolean
) : Symbol(coreDistanceCompositeSceneSymbol) {
    init {
        if (addToCache) {
            Factory.cache(coreDistanceCompositeSceneSymbol, this)
        }
    }

    /**
     * A collection of DistanceSymbolRanges.
     */
    public val ranges: List<DistanceSymbolRange> get() {
        // The list is converted on first read and kept in _ranges, so later reads return that same
        // list object instead of converting again.
        return _ranges ?: run {
            return coreDistanceCompositeSceneSymbol.ranges.convertToPublic<DistanceSymbolRange>().also {
                _ranges = it
            }
        }
    }

    private var _ranges: MutableListImpl<DistanceSymbolRange>? = null

    public constructor() : this(CoreDistanceCompositeSceneSymbol(), true)

    /**
     * The !! throws if Factory returns null for the cloned core.
     */
    override fun clone(): DistanceCompositeSceneSymbol =
        Factory.convertToPublic(coreDistanceCompositeSceneSymbol.clone() as CoreDistanceCompositeSceneSymbol)!!

    internal object Factory : WrapperCachingFactory<CoreDistanceCompositeSceneSymbol, DistanceCompositeSceneSymbol>(
        { core, addToCache -> DistanceCompositeSceneSymbol(core, addToCache) }
    )
}
