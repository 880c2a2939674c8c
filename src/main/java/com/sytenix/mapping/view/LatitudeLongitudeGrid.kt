package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreLatitudeLongitudeGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A latitude-longitude grid.
 *
 * @property labelFormat Specifies how to show labels for the grid.
 */
public class LatitudeLongitudeGrid internal constructor(
    internal val coreLatitudeLongitudeGrid: CoreLatitudeLongitudeGrid
) : Grid(coreLatitudeLongitudeGrid) {

    /**
     * Builds a fresh core grid; the internal constructor instead wraps an existing core object.
     */
    public constructor() : this(CoreLatitudeLongitudeGrid())

    /**
     * Specifies how to show labels for the grid.
     */
    public var labelFormat: LatitudeLongitudeGridLabelFormat
        get() = LatitudeLongitudeGridLabelFormat.Factory.convertToPublic(coreLatitudeLongitudeGrid.labelFormat)
        set(value) {
            // The value is stored only on the core object; each get converts it back to the
            // matching public object.
            coreLatitudeLongitudeGrid.labelFormat = value.coreLatitudeLongitudeGridLabelFormat
        }

    /**
     * Wraps core grids that already exist, using the internal constructor.
     */
    internal object Factory :
        WrappingFactory<CoreLatitudeLongitudeGrid, LatitudeLongitudeGrid>(::LatitudeLongitudeGrid)
}
