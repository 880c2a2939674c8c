package com.sytenix.mapping.view

import com.sytenix.Color
import com.sytenix.internal.jni.CoreBackgroundGrid
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Grid to display at your map's view background.
 */
public class BackgroundGrid(coreBackgroundGrid: CoreBackgroundGrid) {
    /**
     * Every property reads and writes this core object directly, so the wrapper keeps no copy of
     * the grid state.
     */
    internal val coreBackgroundGrid = coreBackgroundGrid

    /**
     * Color of the grid, which defaults to white.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreBackgroundGrid.color)!!
        set(value) {
            coreBackgroundGrid.color = value.coreColor
        }

    /**
     * Sets the visibility.
     */
    public var isVisible: Boolean
        get() = coreBackgroundGrid.isVisible
        set(value) {
            coreBackgroundGrid.isVisible = value
        }

    /**
     * Color of the grid lines, which defaults to black.
     */
    public var lineColor: Color
        get() = Color.Factory.convertToPublic(coreBackgroundGrid.gridLineColor)!!
        set(value) {
            coreBackgroundGrid.gridLineColor = value.coreColor
        }

    /**
     * Indicates the width of the grid lines, which defaults to 0.1.
     */
    public var lineWidth: Float
    get() = coreBackgroundGrid.gridLineWidth
    set(value) {
        coreBackgroundGrid.gridLineWidth = value
    }

    /**
     * Grid size, which defaults to 20.
     */
    public var size: Float
        get() = coreBackgroundGrid.gridSize
        set(value) {
            coreBackgroundGrid.gridSize = value
        }

    /**
     * Instantiates a background grid with the following properties. (Optional).
     *
     * @param color to set. The default is white.
     * @param lineColor of the grid. The default is black.
     * @param lineWidth of the grid. The default is 0.1f.
     * @param size of the grid. The default is 20f.
     */
    public constructor(
        color: Color = Color.white,
        lineColor: Color = Color.black,
        lineWidth: Float = 0.1f,
        size: Float = 20f
    ) :
            this(CoreBackgroundGrid(color.coreColor, lineColor.coreColor, lineWidth, size))

    /**
     * Wraps an existing core grid in a new BackgroundGrid through the primary constructor.
     */
    internal object Factory : WrappingFactory<CoreBackgroundGrid, BackgroundGrid>(::BackgroundGrid)

    override fun equals(other: Any?): Boolean {
        // Equality is decided by the core objects, so two distinct wrappers around equal core
        // grids compare equal.
        if (other == null || other !is BackgroundGrid) return false
        return coreBackgroundGrid.equals(other.coreBackgroundGrid)
    }

    override fun hashCode(): Int {
        // The core hash is narrowed to Int so that wrappers that are equal under equals produce
        // the same hash code.
        return coreBackgroundGrid.hash().toInt()
    }

}
