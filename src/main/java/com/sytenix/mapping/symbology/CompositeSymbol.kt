package com.sytenix.mapping.symbology

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreCompositeSymbol
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A symbol to be shown on a map when displaying geographic data.
 */
public class CompositeSymbol @PublishedApi internal constructor(
    internal val coreCompositeSymbol: CoreCompositeSymbol,
    addToCache: Boolean
) :
    Symbol(coreCompositeSymbol) {

    /**
     * Registers this wrapper against its core symbol when the factory or the public constructor
     * asks for it, so later conversions of that core symbol can find this instance.
     */
    init {
        if (addToCache) {
            Factory.cache(coreCompositeSymbol, this)
        }
    }

    private var _symbols: MutableListImpl<Symbol>? = null

    /**
     * The individual symbols of this composite symbol.
     */
    public val symbols: List<Symbol>
        get() {
            // The symbols list is converted once, and the same list object is returned on later
            // reads.
            _symbols?.let { return it }
            val coreValue = coreCompositeSymbol.symbols
            val result: MutableListImpl<Symbol> = coreValue.convertToPublic()
            _symbols = result
            return result
        }

    /**
     * Creates a CompositeSymbol.
     *
     * @param symbols A list of Symbols which will be rendered on top of each other.
     */
    public constructor(symbols: Iterable<Symbol> = ArrayList<Symbol>()) :
            this(CoreCompositeSymbol((symbols).createCoreVector(CoreElementType.SYMBOL)), true)

    /**
     * Creates a copy of this CompositeSymbol.
     */
    override fun clone(): CompositeSymbol {
        // The copy is a new core symbol, so it is wrapped separately, and the factory result is
        // asserted non-null.
        val coreClone = coreCompositeSymbol.clone() as CoreCompositeSymbol
        return Factory.convertToPublic(coreClone)!!
    }

    internal object Factory :
        WrapperCachingFactory<CoreCompositeSymbol, CompositeSymbol>({ core, cached ->
            CompositeSymbol(
                core,
                cached
            )
        })
}
