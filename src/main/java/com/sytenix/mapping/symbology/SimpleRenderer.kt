package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A SimpleRenderer assigns the same Symbol to all features in the Layer, ignoring feature
 * attribute values.
 *
 * @see renderer
 */
public class SimpleRenderer(
    internal val coreSimpleRenderer: CoreSimpleRenderer,
    addToCache: Boolean
) : Renderer(coreSimpleRenderer) {

    /**
     * Registers this wrapper with the Factory cache only when addToCache is true. The public
     * constructor always passes true.
     */
    init {
        if (addToCache) Factory.cache(coreSimpleRenderer, this)
    }

    /**
     * Creates a [SimpleRenderer] from an optional input [symbol].
     *
     * @see Renderer.defaultSymbol
     * @param symbol [Symbol] to associate with all features in the layer
     */
    public constructor(symbol: Symbol? = null) : this(
        CoreSimpleRenderer(symbol?.coreSymbol),
        true
    ) {
        // Keeps the caller's Symbol object so the symbol getter returns it as given. A null symbol
        // leaves the getter to query the core renderer.
        _symbol = symbol
    }

    /**
     * A text description of the SimpleRenderer.
     */
    public var description: String
        get() = coreSimpleRenderer.description
        set(value) {
            coreSimpleRenderer.description = value
        }

    /**
     * A label for the SimpleRenderer.
     */
    public var label: String
        get() = coreSimpleRenderer.label
        set(value) {
            coreSimpleRenderer.label = value
        }

    /**
     * Stays null until the symbol is set or first read with a non-null result.
     */
    private var _symbol: Symbol? = null

    /**
     * The [Symbol] symbol that will be applied to all features.
     */
    public var symbol: Symbol?
        get() =
            _symbol
                ?: Symbol.Factory.convertToPublic(coreSimpleRenderer.symbol).also { _symbol = it }
        set(value) {
            // Sets the wrapper and the core symbol together, and null clears both.
            _symbol = value
            coreSimpleRenderer.symbol = value?.coreSymbol
        }

    /**
     * Returns a deep copy of this object.
     */
    override fun clone(): SimpleRenderer {
        // Wraps the core clone through Factory. The !! throws if the conversion yields null.
        return Factory.convertToPublic(coreSimpleRenderer.clone() as CoreSimpleRenderer)!!
    }

    internal object Factory : WrapperCachingFactory<CoreSimpleRenderer, SimpleRenderer>(
        { coreSimpleRenderer: CoreSimpleRenderer, addToCache: Boolean ->
            SimpleRenderer(coreSimpleRenderer, addToCache)
        }
    )
}
