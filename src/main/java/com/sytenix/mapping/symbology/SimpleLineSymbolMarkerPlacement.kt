package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleLineSymbolMarkerPlacement

/**
 * Specifies where a marker is placed along a line.
 */
sealed class SimpleLineSymbolMarkerPlacement private constructor(
    internal val coreSimpleLineSymbolMarkerPlacement: CoreSimpleLineSymbolMarkerPlacement
) {

    /** Marker is placed at the end of the line. */
    public object End : SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.END)

    /** Marker is placed at the beginning of the line. */
    public object Begin : SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.BEGIN)

    /** Marker is placed at both the beginning and end of the line. */
    public object BeginAndEnd : SimpleLineSymbolMarkerPlacement(CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND)

    /**
     * Converts a core placement to its singleton object. Each core value must map to the object
     * built from that same value, or reading a placement back from the core symbol would change
     * it.
     */
    internal object Factory {
        fun convertToPublic(coreSimpleLineSymbolMarkerPlacement: CoreSimpleLineSymbolMarkerPlacement): SimpleLineSymbolMarkerPlacement =
            when (coreSimpleLineSymbolMarkerPlacement) {
                CoreSimpleLineSymbolMarkerPlacement.BEGIN -> Begin
                CoreSimpleLineSymbolMarkerPlacement.END -> End
                // Any core value without a branch falls to else and throws
                // IllegalArgumentException.
                CoreSimpleLineSymbolMarkerPlacement.BEGINANDEND -> BeginAndEnd
                else -> throw IllegalArgumentException("Could not convert internal CoreSimpleLineSymbolMarkerPlacement enum value to public type.")
            }
    }
}
