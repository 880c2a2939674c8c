package com.sytenix.mapping.layers.vectortiles

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreVectorTileSourceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides source information for a vector tile source.
 */
public class VectorTileSourceInfo internal constructor(
    internal val coreVectorTileSourceInfo: CoreVectorTileSourceInfo
) {

    /**
     * Each backing field holds the wrapper built on first read, so later reads return that same
     * object instead of converting the core value again. The fields are plain vars with no lock,
     * so two threads reading at once may each build a wrapper, and the last assignment wins.
     */
    private var _defaultStyle: VectorTileStyle? = null

    /**
     * Set once by fullExtent and never cleared, so it keeps the first value read from the core
     * object.
     */
    private var _fullExtent: Envelope? = null

    private var _initialExtent: Envelope? = null

    private var _origin: Point? = null

    private var _spatialReference: SpatialReference? = null

    /**
     * The default style for the VectorTileSource.
     */
    public val defaultStyle: VectorTileStyle
        get() = _defaultStyle
            ?: VectorTileStyle.Factory.convertToPublic(coreVectorTileSourceInfo.defaultStyle)!!.also {
                _defaultStyle = it
            }

    /**
     * The default style URI for the VectorTileSource.
     */
    public val defaultStyleUri: String
        get() = coreVectorTileSourceInfo.defaultStyleURI

    /**
     * States whether the VectorTileSource allows exporting tiles.
     */
    public val exportTilesAllowed: Boolean
        get() = coreVectorTileSourceInfo.exportTilesAllowed

    /**
     * The full extent of the VectorTileSourceInfo.
     */
    public val fullExtent: Envelope
        get() = _fullExtent ?: Envelope.Factory.convertToPublic(coreVectorTileSourceInfo.fullExtent)!!.also {
            _fullExtent = it
        }

    /**
     * The initial extent of the VectorTileSourceInfo.
     */
    public val initialExtent: Envelope
        get() = _initialExtent
            ?: Envelope.Factory.convertToPublic(coreVectorTileSourceInfo.initialExtent)!!.also {
                _initialExtent = it
            }

    /**
     * A list of levels of detail from the VectorTileSourceInfo.
     */
    public val levelsOfDetail: List<LevelOfDetail>
        get() = coreVectorTileSourceInfo.levelsOfDetail.convertToPublic()

    /**
     * The maximum possible number of tiles that the VectorTileSource should allow for export.
     *
     * @see [exportTilesAllowed]
     */
    public val maxExportTilesCount: Int
        get() = coreVectorTileSourceInfo.maxExportTilesCount

    /**
     * The maximum recommended scale for the vector tile data, or null if it is unavailable.
     */
    public val maxScale: Double?
        // treat non-positive value as unavailable
        get() = coreVectorTileSourceInfo.maxScale.takeIf { !it.lte(0.0) && !it.isNaN() }

    /**
     * The minimum recommended scale for the vector tile data, or null if it is unavailable.
     */
    public val minScale: Double?
        // treat non-positive value as unavailable
        get() = coreVectorTileSourceInfo.minScale.takeIf { !it.lte(0.0) && !it.isNaN() }

    /**
     * The name of the VectorTileSource.
     */
    public val name: String
        get() = coreVectorTileSourceInfo.name

    /**
     * The origin of the VectorTileSource.
     */
    public val origin: Point
        get() = _origin ?: Point.Factory.convertToPublic(coreVectorTileSourceInfo.origin)!!.also {
            _origin = it
        }

    /**
     * The spatial reference of the VectorTileSource.
     */
    public val spatialReference: SpatialReference
        get() = _spatialReference ?: SpatialReference.Factory.convertToPublic(
            coreVectorTileSourceInfo.spatialReference)!!.also {
            _spatialReference = it
        }

    /**
     * The base URI for the VectorTileSource.
     */
    public val uri: String
        get() = coreVectorTileSourceInfo.getURI()

    /**
     * The version of the VectorTileSource.
     */
    public val version: String
        get() = coreVectorTileSourceInfo.version

    /**
     * Nothing in this class registers with the factory. Unlike the getters backed by a field,
     * levelsOfDetail, the scales, the flags and the strings are read from the core object on every
     * access.
     */
    internal object Factory: WrappingFactory<CoreVectorTileSourceInfo, VectorTileSourceInfo>(
        ::VectorTileSourceInfo)
}
