package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreUSNGGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * UsngGrid is used to specify which grid system coordinates are displayed in.
 *
 * See [Grid] for further information and samples.
 */
public class UsngGrid internal constructor(
    internal val coreUsngGrid: CoreUSNGGrid,
) :
    Grid(coreUsngGrid) {

    /**
     * Labels can be shown in meters or kilometers, according to the level of zoom.
     * Setting this member allows you to override this functionality and always show the
     * labels in either meters or kilometers.
     */
    public var labelUnit: UsngGridLabelUnit
        get() = UsngGridLabelUnit.Factory.convertToPublic(coreUsngGrid.labelUnit)
        set(value) {
            // Each read converts the core value afresh; nothing is cached on this side.
            coreUsngGrid.labelUnit = value.coreUsngGridLabelUnit
        }

    /**
     * Initializes an instance of a USNG grid.
     */
    public constructor() : this(CoreUSNGGrid())

    /**
     * The Factory for [UsngGrid].
     */
    internal object Factory : WrappingFactory<CoreUSNGGrid, UsngGrid>({
        // Wraps an existing core grid without creating a new one.
        UsngGrid(it)
    })
}
