package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Multipart
import com.sytenix.mapping.symbology.CompositeSymbol
import com.sytenix.mapping.symbology.MarkerSymbol
import com.sytenix.mapping.symbology.Symbol

/**
 * The offset that should be applied for the leader line.
 */
internal class LeaderPointOffset(
    var offset: DoubleXY = DoubleXY.zero,
    // Whether the offset rotates along with the geo view.
    var rotatesWithGeoView: Boolean = false
) {

    companion object {
        /**
         * Create a leader point offset from the given [geometry], [symbol] and [isStaticRendering] flag.
         */
        fun create(geometry: Geometry, symbol: Symbol?, isStaticRendering: Boolean): LeaderPointOffset {
            // Multipart geometries, and symbols that are neither marker nor composite, return a
            // zero offset that does not rotate, whatever isStaticRendering is.
            val leaderPointOffset = when {
                geometry is Multipart -> {
                    // Multipart geometry is not supported.
                    return LeaderPointOffset()
                }

                symbol is MarkerSymbol -> {
                    symbol.leaderPointOffset()
                }

                symbol is CompositeSymbol -> {
                    symbol.leaderPointOffset()
                }

                else -> {
                    // Unsupported Symbol.
                    return LeaderPointOffset()
                }
            }
            // Keeps the symbol's own offset, but static rendering always makes it rotate with the
            // geo view.
            return LeaderPointOffset(leaderPointOffset.offset, leaderPointOffset.rotatesWithGeoView || isStaticRendering)
        }
    }
}
