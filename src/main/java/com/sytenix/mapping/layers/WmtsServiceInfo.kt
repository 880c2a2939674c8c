package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This object contains information about a WMTS service.
 */
public class WmtsServiceInfo internal constructor(internal val coreWmtsServiceInfo: CoreWMTSServiceInfo) {

    /**
     * The description of the WMTS service.
     */
    public val description: String
        get() = coreWmtsServiceInfo.description

    /**
     * The keywords associated with the WMTS service.
     */
    public val keywords: List<String>
        get() = coreWmtsServiceInfo.keywords.convertToPublic()

    /**
     * The layer information for the WMTS service.
     */
    public val layerInfos: List<WmtsLayerInfo>
        get() = coreWmtsServiceInfo.layerInfos.convertToPublic()

    /**
     * The WMTS tile matrix sets belonging to the WMTSServiceInfo.
     */
    public val tileMatrixSets: List<WmtsTileMatrixSet>
        get() = coreWmtsServiceInfo.tileMatrixSets.convertToPublic()

    /**
     * The title of the WMTS service.
     */
    public val title: String
        get() = coreWmtsServiceInfo.title

    /**
     * The version of the WMTS service.
     */
    public val version: String
        get() = coreWmtsServiceInfo.version

    /**
     * Factory wraps a CoreWMTSServiceInfo, and WmtsService.serviceInfo converts through it. No
     * property here is cached: each read of keywords, layerInfos or tileMatrixSets converts the
     * core list again.
     */
    internal object Factory : WrappingFactory<CoreWMTSServiceInfo, WmtsServiceInfo>(::WmtsServiceInfo)
}
