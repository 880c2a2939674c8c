package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolAnchorPlacementMode

/**
 * The type of placement mode specifies the location of the anchor in the marker or fill symbol,
 * relative to the geometry being symbolized.
 */
public sealed class SymbolAnchorPlacementMode(
    internal val coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode
) {

    /**
     * Anchors the marker to the point of the geometry being drawn.
     */
    public object Relative : SymbolAnchorPlacementMode(CoreSymbolAnchorPlacementMode.RELATIVE)

    /**
     * Anchors the marker to a specified location rather than the geometry.
     */
    public object Absolute : SymbolAnchorPlacementMode(CoreSymbolAnchorPlacementMode.ABSOLUTE)

    internal object Factory {
        /**
         * Maps each core placement mode to its singleton object. Any core value not listed throws
         * IllegalArgumentException, so newly added core modes must be added here.
         */
        fun convertToPublic(coreSymbolAnchorPlacementMode: CoreSymbolAnchorPlacementMode): SymbolAnchorPlacementMode =
            when(coreSymbolAnchorPlacementMode) {
            CoreSymbolAnchorPlacementMode.RELATIVE -> Relative
            CoreSymbolAnchorPlacementMode.ABSOLUTE -> Absolute
                else -> throw IllegalArgumentException("Could not convert internal CoreSymbolAnchorPlacementMode enum value to public type.")
        }
    }
}
