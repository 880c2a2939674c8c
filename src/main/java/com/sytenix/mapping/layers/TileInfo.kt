package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.LevelOfDetail
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreTileInfo
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents tile information for a layer.
 */
public class TileInfo internal constructor(internal val coreTileInfo: CoreTileInfo) {

  /**
   * Creates a new Factory instance. The Factory allows the Kotlin
   * API to call through JNI to the C++ library.
   */
  internal object Factory : WrappingFactory<CoreTileInfo, TileInfo>(::TileInfo)

  /**
   * Holds the origin once it has been converted from the core object, so it is not converted again
   * on each get.
   */
  private var _origin: Point? = null

  /**
   * Holds the spatial reference once it has been converted from the core object, in the same way
   * as the origin.
   */
  private var _spatialReference: SpatialReference? = null

  /**
   * Gets the quality of image compression.
   */
  public fun getCompressionQuality(): Float {
    return coreTileInfo.compressionQuality }

  /**
   * Gets the resolution of the tiles, in dots per inch (DPI).
   */
  public fun getDpi(): Int {
    return coreTileInfo.dpi }

  /**
   * Gets the format of the tiles.
   */
  public fun getFormat(): TileImageFormat {
    return TileImageFormat.Factory.convertToPublic(coreTileInfo.format) }

  /**
   * Gets a list of the tile levels of detail.
   */
  public fun getLevelsOfDetail(): List<LevelOfDetail> {
    return coreTileInfo.levelsOfDetail.convertToPublic() }

  /**
   * Gets the x, y position of the `TileInfo` origin.
   */
  public fun getOrigin(): Point {
    // Converts the core origin on the first call only and returns the same Point from then on. The
    // !! throws if the conversion gives null.
    return _origin ?: Point.Factory.convertToPublic(coreTileInfo.origin)!!.also { _origin = it }
  }

  /**
   * Gets the spatial reference of the `TileInfo`.
   */
  public fun getSpatialReference(): SpatialReference {
    // Caches the converted spatial reference on the first call. The !! throws if the conversion
    // gives null.
    return _spatialReference ?: SpatialReference.Factory.convertToPublic(coreTileInfo.spatialReference)!!.also { _spatialReference = it }
  }

  /**
   * Gets the height of the tiles, in pixels.
   */
  public fun getTileHeight(): Int {
    return coreTileInfo.tileHeight }

  /**
   * Gets the width of the tiles, in pixels.
   */
  public fun getTileWidth(): Int {
    return coreTileInfo.tileWidth }

  /**
   * Returns a new instance of the [TileInfo] class with the specified
   * parameters.
   */
  public constructor(
    dpi: Int,
    format: TileImageFormat,
    levelsOfDetail: Iterable<LevelOfDetail>,
    origin: Point,
    spatialReference: SpatialReference,
    tileHeight: Int,
    tileWidth: Int
  ) : this(CoreTileInfo(dpi, format.coreTileImageFormat, levelsOfDetail.createCoreArray(CoreElementType.LEVELOFDETAIL), origin.corePoint, spatialReference.coreSpatialReference, tileHeight, tileWidth)) {
            // Seeds the cache so that getOrigin returns the Point passed in here instead of
            // converting the core origin.
            this._origin = origin
            // Seeds the cache so that getSpatialReference returns the object passed in here.
            this._spatialReference = spatialReference
      }
}
