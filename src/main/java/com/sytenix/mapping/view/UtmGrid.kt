package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUTMGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * UtmGrid is used to specify which grid system coordinates are displayed in.
 *
 * See [Grid] for further information and samples.
 */
public class UtmGrid internal constructor(internal val coreUtmGrid: CoreUTMGrid) :
    Grid(coreUtmGrid) {

    /**
     * Initializes an instance of a UTM grid.
     */
    public constructor() : this(CoreUTMGrid())

    /**
     * The Factory for [UtmGrid].
     */
    internal object Factory : WrappingFactory<CoreUTMGrid, UtmGrid>({
        // Wraps an existing core grid; all behaviour comes from Grid.
        UtmGrid(
            it,
        )
    })
}
