package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreWMTSTileMatrix
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This object describes a tile matrix for a WMTS layer.
 */
public class WmtsTileMatrix internal constructor(
    internal val coreWmtsTileMatrix: CoreWMTSTileMatrix
) {

    /**
     * The identifier of the tile matrix.
     */
    public val id: String
        get() = coreWmtsTileMatrix.id

    /**
     * The scale denominator of the tile matrix. For example, if the scale is 1:10000,
     * scale denominator value is 10000.
     */
    public val scaleDenominator: Double
        get() = coreWmtsTileMatrix.scaleDenominator

    /**
     * Factory wraps a CoreWMTSTileMatrix. The constructor is internal, so callers receive
     * instances instead of creating them.
     */
    internal object Factory : WrappingFactory<CoreWMTSTileMatrix, WmtsTileMatrix>(::WmtsTileMatrix)
}
