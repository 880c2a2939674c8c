package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchor
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class specifying where on a marker/fill symbol to anchor it.
 */
public class SymbolAnchor(internal val coreSymbolAnchor: CoreSymbolAnchor) {

    /**
     * Creates a new core anchor. The properties below read it on every access, so nothing is
     * cached here.
     */
    public constructor(
        x: Double,
        y: Double,
        placementMode: SymbolAnchorPlacementMode
    ) : this(
        CoreSymbolAnchor(x, y, placementMode.coreSymbolAnchorPlacementMode)
    )

    /**
     * The symbol placement mode specifies the location of the anchor in the symbol.
     */
    public val placementMode: SymbolAnchorPlacementMode
        get() = SymbolAnchorPlacementMode.Factory.convertToPublic(coreSymbolAnchor.placementMode)

    /**
     * The x anchor offset for the symbol for
     * [absolute][SymbolAnchorPlacementMode.Absolute] symbol anchor placement mode.
     */
    public val x: Double
        get() = coreSymbolAnchor.x

    /**
     * The y anchor offset for the symbol for
     * [absolute][SymbolAnchorPlacementMode.Absolute] symbol anchor placement mode.
     */
    public val y: Double
        get() = coreSymbolAnchor.y

    /**
     * Wraps an existing core anchor using the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreSymbolAnchor, SymbolAnchor>(::SymbolAnchor)
}
