package com.sytenix.mapping

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapStylesServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An object containing information about the BasemapStylesService, including an available style list and other
 * service properties.
 */
public class BasemapStylesServiceInfo
/**
 * Keeps no state of its own. Every property reads core on each access, and stylesInfo converts
 * core's list on every call.
 */
internal constructor(internal val coreBasemapStylesServiceInfo: CoreBasemapStylesServiceInfo) {

    /**
     * An immutable collection containing Esri basemap style information.
     */
    public val stylesInfo: List<BasemapStyleInfo>
        get() = coreBasemapStylesServiceInfo.stylesInfo.convertToPublic()

    /**
     * The basemap styles service version.
     */
    public val version: String
        get() = coreBasemapStylesServiceInfo.version

    /**
     * The basemap styles service URL.
     */
    public val url: String
        get() = coreBasemapStylesServiceInfo.url

    internal object Factory : WrappingFactory<CoreBasemapStylesServiceInfo, BasemapStylesServiceInfo>(
        ::BasemapStylesServiceInfo
    )
}
