package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreMultilayerPointSymbol
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A multilayer point symbol.
 *
 * The size and angle properties apply to the symbol as a whole.
 */
public class MultilayerPointSymbol(
    internal val coreMultilayerPointSymbol: CoreMultilayerPointSymbol,
    addToCache: Boolean
) : MultilayerSymbol(coreMultilayerPointSymbol) {

    /**
     * Create a new MultilayerPointSymbol
     */
    public constructor(
        symbolLayers: Iterable<SymbolLayer?>,

        referenceProperties: SymbolReferenceProperties? = null
    ) : this(
        coreMultilayerPointSymbol =
            CoreMultilayerPointSymbol(
                    symbolLayers.createCoreVector(CoreElementType.SYMBOLLAYER),
                    referenceProperties?.coreSymbolReferenceProperties
            ),
        addToCache = true
    ) {
        // This runs after the primary constructor and its init block, so the symbol is already
        // cached when the caller's reference properties are stored. It stays null when none were
        // passed.
        _referenceProperties = referenceProperties
    }
    /**
     * Only the public constructor hard-codes true; the factory supplies its own flag through the
     * constructor reference.
     */
    init {
        if (addToCache) {
            Factory.cache(coreMultilayerPointSymbol, this)
        }
    }

    /**
     * The angle that the symbol is rotated.
     */
    public var angle: Float
        get() = coreMultilayerPointSymbol.angle

        set(value) {
            // The value goes straight to the core symbol with no range check or normalisation
            // here.
            coreMultilayerPointSymbol.angle = value
        }

    /**
     * The angle alignment of the symbol.
     */
    public var angleAlignment: SymbolAngleAlignment
        get() {
            // The core enum is mapped back to the public type on every read, so no public value is
            // held here.
            return SymbolAngleAlignment.Factory.convertToPublic(
                coreMultilayerPointSymbol.angleAlignment
            )
        }

        set(value) {
            coreMultilayerPointSymbol.angleAlignment =
                value.coreSymbolAngleAlignment
        }

    /**
     * The size of the symbol.
     */
    public var size: Float
        get() = coreMultilayerPointSymbol.size

        set(value) {
            coreMultilayerPointSymbol.size = value
        }

    /**
     * Returns a copy of this MultilayerPointSymbol.
     * @suppress
     */
    override fun clone(): MultilayerPointSymbol {
        // The cast throws ClassCastException if the core clone is not a point symbol, and !!
        // throws if the factory returns null.
        val coreMultilayerPointSymbolCopy = coreMultilayerPointSymbol.clone() as CoreMultilayerPointSymbol
        return Factory.convertToPublic(coreMultilayerPointSymbolCopy)!!
    }

    /**
     * Factory for [MultilayerPointSymbol].
     */
    internal object Factory : WrapperCachingFactory<CoreMultilayerPointSymbol, MultilayerPointSymbol>(
        ::MultilayerPointSymbol
    )
}
