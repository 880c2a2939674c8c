package com.sytenix.mapping.layers

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A class that includes information about a WFS service from its capabilities document. The object is
 * obtainable by accessing the WfsService.serviceInfo property of the WfsService.
 */
public class WfsServiceInfo internal constructor(
    internal val coreWfsServiceInfo: CoreWFSServiceInfo
) {
    /**
     * The constructor is internal, so code outside the library gets instances from this factory or
     * from WfsService.serviceInfo. No property below is cached: each read calls into the core
     * object again and converts lists anew.
     */
    internal object Factory : WrappingFactory<CoreWFSServiceInfo, WfsServiceInfo>(
        ::WfsServiceInfo
    )

    /**
     * A description of the WFS service.
     */
    public val description: String
        get() = coreWfsServiceInfo.getDescription()

    /**
     * An array of keywords assigned to the WFS service.
     */
    public val keywords: List<String>
        get() = coreWfsServiceInfo.getKeywords().convertToPublic()

    /**
     * A collection of layers (that is, Feature Types) available on the WFS service.
     */
    public val layerInfos: List<WfsLayerInfo>
        get() = coreWfsServiceInfo.getLayerInfos().convertToPublic()

    /**
     * A descriptive name of the WFS service from the document containing capabilities for the service.
     * This is where you can find service-level metadata.
     */
    public val title: String
        get() = coreWfsServiceInfo.getTitle()

}
