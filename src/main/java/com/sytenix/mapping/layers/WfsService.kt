package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class contains WFS service metadata including the service URL, and service information, such as
 * the title, description, keywords, and additional information from the capabilities document.
 * It is obtainable by passing the URL into a service request.
 */
public class WfsService(
    internal val coreWfsService: CoreWFSService
) : Loadable by LoadableImplWithCore(coreWfsService) {

    /**
     * Wraps an existing core service; the url constructor instead creates a new core service for
     * that address.
     */
    internal object Factory : WrappingFactory<CoreWFSService, WfsService>(::WfsService)

    /**
     * Creates a [WfsService] with the specified [url]
     */
    public constructor(url: String) : this(CoreWFSService(url))

    /**
     * Set on the first read of customParameters; every later read returns that same map object, so
     * entries added through one reference are seen through the others.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * A list of key-value pairs for any additional query parameters used to access the service.
     * This can be useful for example when using query-time authentication tokens or API texts.
     */
    public val customParameters: MutableMap<String, String>
        get() = _customParameters
            ?: coreWfsService.getCustomParameters().convertToPublic<String, String>().also { _customParameters = it }

    /**
     * Set on the first read of serviceInfo and never cleared here, so later reads return that same
     * WfsServiceInfo wrapper instead of converting the core info again.
     */
    private var _serviceInfo: WfsServiceInfo? = null

    /**
     * Information about the service from the document containing capabilities for the
     * service. This is where you can find information such as the service title,
     * description, keywords and layers.
     */
    public val serviceInfo: WfsServiceInfo
        get() = _serviceInfo
            ?: WfsServiceInfo.Factory.convertToPublic(coreWfsService.getServiceInfo())!!.also { _serviceInfo = it }

    /**
     * The URL to the WFS service.
     */
    public val url: String
        get() = coreWfsService.getURL()

}
