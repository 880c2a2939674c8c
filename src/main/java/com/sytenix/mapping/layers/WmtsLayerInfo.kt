package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSLayerInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * WMTS Layer includes information about the WMTS Layer.
 */
public class WmtsLayerInfo internal constructor(internal val coreWmtsLayerInfo: CoreWMTSLayerInfo) {

    /**
     * The description of the WMTS layer.
     */
    public val description: String
        get() = coreWmtsLayerInfo.description

    /**
     * The identifier of the WMTS layer.
     */
    public val id: String
        get() = coreWmtsLayerInfo.id

    /**
     * The tile image formats supported by the layer.
     */
    public val imageFormats: List<TileImageFormat>
        get() = coreWmtsLayerInfo.imageFormats.convertToPublic()

    /**
     * The keywords associated with the WMTS layer.
     */
    public val keywords: List<String>
        get() = coreWmtsLayerInfo.keywords.convertToPublic()

    /**
     * The styles associated with the WMTS layer.
     */
    public val styles: List<String>
        get() = coreWmtsLayerInfo.styles.convertToPublic()

    /**
     * The WMTS tile matrix sets belonging to the WMTSLayerInfo.
     */
    public val tileMatrixSets: List<WmtsTileMatrixSet>
        get() = coreWmtsLayerInfo.tileMatrixSets.convertToPublic()

    /**
     * The title of the WMTS layer.
     */
    public val title: String
        get() = coreWmtsLayerInfo.title

    /**
     * Factory hands the internal constructor to WrappingFactory, so internal code can turn a
     * CoreWMTSLayerInfo into a WmtsLayerInfo. Nothing is stored in this class: every property
     * reads the core object again, and each list getter calls convertToPublic on every access.
     */
    internal object Factory : WrappingFactory<CoreWMTSLayerInfo, WmtsLayerInfo>(::WmtsLayerInfo)
}
