package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreTileKey
import com.sytenix.internal.wrapping.WrappingFactory

public class TileKey(internal val coreTileKey: CoreTileKey) {
    /**
     * The column of the tile.
     */
    public val column: Int
        get() = coreTileKey.getColumn()

    /**
     * The level of detail of the tile.
     */
    public val level: Int
        get() = coreTileKey.getLevel()

    /**
     * The row of the tile.
     */
    public val row: Int
        get() = coreTileKey.getRow()

    /**
     * Constructs a tile's key given its level, column and row.
     */
    public constructor(level: Int, column: Int, row: Int): this(CoreTileKey(level, column, row))

    /**
     * Two keys are equal when their core keys are equal, even if they are different wrapper
     * instances.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null || other !is TileKey) {
            return false
        }

        return coreTileKey.equals(other.coreTileKey)
    }

    /**
     * The core hash is narrowed with toInt. Equal keys hash alike as long as core's equals and
     * hash agree.
     */
    override fun hashCode(): Int {
        return coreTileKey.hash().toInt()
    }

    internal object Factory : WrappingFactory<CoreTileKey, TileKey>(::TileKey)

}
