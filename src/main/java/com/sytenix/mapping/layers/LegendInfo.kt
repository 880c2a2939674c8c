package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreLegendInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.symbology.Symbol

/** * Container of information bits to construct a legend. */
public class LegendInfo(@get:JvmSynthetic internal val coreLegendInfo: CoreLegendInfo) {

    /** The name of the legend info. This can be the labeled value or the actual value. */
    public val name: String
        get() = coreLegendInfo.name

    /**
     * The symbol is converted from the core object on first read and reused, so later reads return
     * the same Symbol instance.
     */
    private var _symbol: Symbol? = null

    /** The symbol of the legend info. */
    public val symbol: Symbol
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreLegendInfo.symbol)!!.also { _symbol = it }

    /**
     * Equality and hash both come from the wrapped core object, so two wrappers over equal core
     * values compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is LegendInfo && coreLegendInfo.equals(other.coreLegendInfo)
    }

    override fun hashCode(): Int {
        // toInt narrows the core hash, so a 64-bit value keeps only its low 32 bits.
        return coreLegendInfo.hash.toInt()
    }

    /** Default [WrappingFactory] for the [LegendInfo] class. */
    internal object Factory : WrappingFactory<CoreLegendInfo, LegendInfo>(::LegendInfo)
}

/** Returns the [CoreElement] for the [LegendInfo]. */
@get:JvmSynthetic
internal val LegendInfo.coreElementForLegendInfo: CoreElement
    get() = CoreElement.fromLegendInfo(coreLegendInfo)
