package com.sytenix.mapping.layers

import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSTileMatrixSet
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This object describes a tile matrix set for a WMTS layer.
 */
public class WmtsTileMatrixSet internal constructor(
    internal val coreWmtsTileMatrixSet: CoreWMTSTileMatrixSet
) {

    /**
     * Null means not read yet or absent in the core object. Only a non-null extent is stored, so
     * an absent extent is fetched again each time.
     */
    private var _extent: Envelope? = null

    /**
     * Follows the same rule as _extent: only a non-null value is kept, and null leads to a fresh
     * query on the next read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The description of the tile matrix set.
     */
    public val description: String
        get() = coreWmtsTileMatrixSet.description

    /**
     * The Envelope of the tile matrix set.
     */
    public val extent: Envelope?
        get() = _extent ?: run {
            // After the first non-null result, later reads return this same Envelope instance
            // without calling the core object.
            Envelope.Factory.convertToPublic(coreWmtsTileMatrixSet.extent).also { _extent = it }
        }

    /**
     * The identifier of the tile matrix set.
     */
    public val id: String
        get() = coreWmtsTileMatrixSet.id

    /**
     * The keywords associated with the tile matrix set.
     */
    public val keywords: List<String>
        get() = coreWmtsTileMatrixSet.keywords.convertToPublic()

    /**
     * The SpatialReference of the WmtsTileMatrixSet.
     */
    public val spatialReference: SpatialReference?
        get() = _spatialReference ?: run {
            SpatialReference.Factory.convertToPublic(coreWmtsTileMatrixSet.spatialReference).also { _spatialReference = it }
        }

    /**
     * The WMTS tile matrices belonging to the WMTSTileMatrixSet.
     */
    public val tileMatrices: List<WmtsTileMatrix>
        get() = coreWmtsTileMatrixSet.tileMatrices.convertToPublic()

    /**
     * The title of the tile matrix set.
     */
    public val title: String
        get() = coreWmtsTileMatrixSet.title

    /**
     * The identifier of the well known scale set that this tile matrix set scales to.
     */
    public val wellKnownScaleSetId: String
        get() = coreWmtsTileMatrixSet.wellKnownScaleSetId

    /**
     * Factory wraps a CoreWMTSTileMatrixSet. Lists such as tileMatrices are converted again on
     * every read, unlike extent and spatialReference.
     */
    internal object Factory : WrappingFactory<CoreWMTSTileMatrixSet, WmtsTileMatrixSet>(::WmtsTileMatrixSet)
}
