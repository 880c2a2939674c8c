package com.sytenix.mapping.layers

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreRasterCell
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl

/**
 * A raster cell contains the metadata of a raster element.
 * @property geometry The cell's geometry extent
 * @property attributes The attributes of the raster element
 */
public class RasterCell internal constructor(internal val coreRasterCell: CoreRasterCell) : GeoElement {
    /**
     * Geometry and attributes are read through this helper on every access, so no values are held
     * on the wrapper itself.
     */
    private val geoElementImpl = GeoElementImpl(coreRasterCell)

    /**
     * Returns whatever the helper reports for the core cell, which may be null.
     */
    override val geometry: Geometry?
        get() = geoElementImpl.geometry

    override val attributes: Map<String, Any?>
        get() = geoElementImpl.attributes

    /**
     * Defines a factory object for a RasterCell.
     * @suppress
     */
    internal object Factory :
        WrappingFactory<CoreRasterCell, RasterCell>(
            creator = ::RasterCell
        )
}

/**
 * Exposes a RasterCell as a [CoreElement].
 * @suppress
 */
public val RasterCell.coreElementForRasterCell: CoreElement
    get() = CoreElement.fromRasterCell(coreRasterCell)
