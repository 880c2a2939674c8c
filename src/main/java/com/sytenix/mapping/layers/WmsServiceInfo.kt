/*
 * Exposes a core WMS service info object as read-only public properties; each getter reads the
 * core object again on every access, and the list getters convert the core collections to public
 * lists each time without storing the result.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

public class WmsServiceInfo internal constructor(internal val coreWmsServiceInfo: CoreWMSServiceInfo) {

    public val description: String
        get() = coreWmsServiceInfo.description

    public val imageFormats: List<MapServiceImageFormat>
        get() = coreWmsServiceInfo.imageFormats.convertToPublic()

    public val keywords: List<String>
        get() = coreWmsServiceInfo.keywords.convertToPublic()

    public val name: String
        get() = coreWmsServiceInfo.name

    public val title: String
        get() = coreWmsServiceInfo.title

    public val layerInfos: List<WmsLayerInfo>
        get() = coreWmsServiceInfo.layerInfos.convertToPublic()

    /**
     * Builds wrappers from core objects through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreWMSServiceInfo, WmsServiceInfo>(::WmsServiceInfo)
}
