package com.sytenix.raster

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreMosaicRule
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.Viewpoint

/**
 * Defines how an overlapping area of overlapping rasters is resolved.
 */
public class MosaicRule internal constructor(internal val coreMosaicRule: CoreMosaicRule) {

    /**
     * Creates a [MosaicRule] object with default values.
     */
    public constructor() : this(CoreMosaicRule())

    /**
     * The isAscending property is used to indicate whether or not the order used to sort the rasters is ascending or descending.
     */
    public var isAscending: Boolean
        get() {
          return coreMosaicRule.isAscending
        }
        set(value) {
            coreMosaicRule.isAscending = value
        }

    /**
     * The rendering rule will change how the item pixels will be rendered.
     */
    public var itemRenderingRule: RenderingRule? = null
        get() {
            // The wrapper is built from the core once and then reused. A null conversion is not
            // stored, so the core is asked again on the next read.
            if (field != null) {
                return field
            }

            field = RenderingRule.Factory.convertToPublic(coreMosaicRule.itemRenderingRule)
            return field
        }
        set(value) {
            // The cache and the core are updated together so the next get returns this same
            // object. Null clears both.
            field = value
            coreMosaicRule.itemRenderingRule = value?.coreRenderingRule
        }

    /**
     * Mosaic rule allows locking of specific rasters.
     */
    public val lockRasterIds: List<Long>
        get() {
            // The wrapper is built on first read, and the same instance is returned from then on.
            if (_lockRasterIds == null) {
                _lockRasterIds = coreMosaicRule.lockRasterIds.convertToPublic()
            }
            return _lockRasterIds!!
        }

    private var _lockRasterIds: MutableListImpl<Long>? = null

    /**
     * The mosaic method used to determine which rasters are being used to resolve an overlapping raster.
     */
    public var mosaicMethod: MosaicMethod
        get() = MosaicMethod.Factory.convertToPublic(coreMosaicRule.mosaicMethod)
        set(value) {
            coreMosaicRule.mosaicMethod = value.coreMosaicMethod
        }

    /**
     * The mosaic operation that is applied to each of the overlapping pixels.
     */
    public var mosaicOperation: MosaicOperation
        get() = MosaicOperation.Factory.convertToPublic(coreMosaicRule.mosaicOperation)
        set(value) {
            coreMosaicRule.mosaicOperation = value.coreMosaicOperation
        }

    /**
     * Mosaic rule sets rasters to be used in an overlapping area.
     */
    public val rasterIds: List<Long>
        get() {
            // The wrapper is built on first read, and the same instance is returned from then on.
            if (_rasterIds == null) {
                _rasterIds = coreMosaicRule.rasterIds.convertToPublic()
            }
            return _rasterIds!!
        }

    private var _rasterIds: MutableListImpl<Long>? = null

    /**
     * The sort field name is used to provide the final sort value in the mosaic rule.
     */
    public var sortField: String
        get() {
          return coreMosaicRule.sortField
        }
        set(value) {
            coreMosaicRule.sortField = value
        }

    /**
     * The sort value used to resolve overlapping rasters.
     */
    public var sortValue: String
        get() {
            return coreMosaicRule.sortValue
        }
        set(value) {
            coreMosaicRule.sortValue = value
        }

    /**
     * The mosaic rule can use a field in the attribute table to set the viewpoint and resolve which rasters should be used in an overlap condition.
     */
    public var viewpoint: Viewpoint? = null
        get() {
            // The value is cached like itemRenderingRule. A null conversion is not stored, so it
            // is fetched from the core again.
            if (field != null) {
                return field
            }

            field = Viewpoint.Factory.convertToPublic(coreMosaicRule.viewpoint)
            return field
        }
        set(value) {
            // The cache and the core are written together so that later reads match what was set.
            field = value
            coreMosaicRule.viewpoint = value?.coreViewpoint
        }

    /**
     * The mosaic rule can use a field in the attribute table to set the where clause and resolve which rasters should be used in an overlap condition.
     */
    public var whereClause: String
        get() {
          return coreMosaicRule.whereClause
        }
        set(value) {
            coreMosaicRule.whereClause = value
        }

    internal object Factory : WrappingFactory<CoreMosaicRule, MosaicRule>(::MosaicRule)
}
