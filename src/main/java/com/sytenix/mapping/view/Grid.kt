package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGrid
import com.sytenix.mapping.symbology.Symbol

/**
 * Grid applied to MapView which can be used with GIS Mapping.
 */
public sealed class Grid(

    internal val coreGrid: CoreGrid

) {

    /**
     * The type of the grid.
     */
    internal val objectType: GridType
        get() = GridType.Factory.convertToPublic(coreGrid.objectType)

    /**
     * Determines whether the grid is visible in the view.
     */
    public var isVisible: Boolean
        get() = coreGrid.isVisible
        set(value) {
            // The wrapper keeps no state of its own. Every setter writes straight through to the
            // core grid, so later reads always return the core value.
            coreGrid.isVisible = value
        }

    /**
     * Specifies the offset between the label and its corresponding position.
     */
    public var labelOffset: Double
        get() = coreGrid.labelOffset
        set(value) {
            coreGrid.labelOffset = value
        }

    /**
     * Specifies where the labels are placed around the grid.
     *
     * @see [GridLabelPosition]
     */
    public var labelPosition: GridLabelPosition
        get() = GridLabelPosition.Factory.convertToPublic(coreGrid.labelPosition)
        set(value) {
            // Stores the core value carried by the chosen object. The getter maps it back through
            // GridLabelPosition.Factory, which throws for unmapped values.
            coreGrid.labelPosition = value.coreGridLabelPosition
        }

    /**
     * Specifies whether the grid labels will be visible.
     */
    public var labelVisibility: Boolean
        get() = coreGrid.labelVisibility
        set(value) {
            coreGrid.labelVisibility = value
        }

    /**
     * Specifies the level count for the grid.
     */
    public val levelCount: Int
        get() = coreGrid.levelCount.toInt()

    /**
     * CoreInstanceId equals function.
     */
    public override fun equals(other: Any?): Boolean = if (other != null && other is Grid) {
        // Two wrappers around the same core grid compare equal. hashCode uses the core hash, so
        // equal grids hash alike.
        coreGrid == other.coreGrid
    } else {
        false
    }

    /**
     * Returns the grid line Symbol in a given level.
     */
    public fun getLineSymbol(level: Int): Symbol = Symbol.Factory.convertToPublic(coreGrid.getLineSymbol(level.toLong()))!!

    /**
     * Returns the grid text Symbol in a given level.
     */
    public fun getTextSymbol(level: Int): Symbol = Symbol.Factory.convertToPublic(coreGrid.getTextSymbol(level.toLong()))!!

    /**
     * CoreInstanceId hash method.
     */
    public override fun hashCode(): Int = coreGrid.hash().toInt()

    /**
     * Sets the grid line Symbol in a given level.
     */
    public fun setLineSymbol(level: Int, lineSymbol: Symbol) {
        // The level is passed on to the core grid unchecked.
        coreGrid.setLineSymbol(level.toLong(), lineSymbol.coreSymbol)
    }

    /**
     * Sets the grid text Symbol at a given level.
     */
    public fun setTextSymbol(level: Int, textSymbol: Symbol) {
        coreGrid.setTextSymbol(level.toLong(), textSymbol.coreSymbol)
    }

    /**
     * Inherits GridFactory, so Grid.Factory returns the concrete subtype for a core grid, or null
     * for an unsupported type.
     */
    internal object Factory : GridFactory()
}
