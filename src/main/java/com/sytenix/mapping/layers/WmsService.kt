package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a service with view to access a Web Map Service (WMS) resource.
 *
 * @see WmsServiceInfo
 * @see WmsLayer
 * @see WmsSublayer
 */
public class WmsService internal constructor(
    internal val coreWmsService: CoreWMSService
) : Loadable by LoadableImplWithCore(coreWmsService) {

    /**
     * Constructs a [WmsService] from a [url].
     */
    public constructor(url: String) : this(CoreWMSService(url))

    /**
     * The service metadata that [WmsService] provides after it is loaded.
     */
    private var _serviceInfo: WmsServiceInfo? = null
    /**
     * When the conversion yields null, nothing is cached, so later reads try again. The first
     * non-null info, for example once the service has loaded, is kept and reused.
     */
    public val serviceInfo: WmsServiceInfo?
        get() = _serviceInfo ?: WmsServiceInfo.Factory.convertToPublic(coreWmsService.serviceInfo)
            .also { _serviceInfo = it }

    /**
     * The URL of the resource.
     */
    public val url: String
        get() = coreWmsService.url

    /**
     * The version of the WMS specification that the server implements.
     */
    public val version: WmsVersion
        get() = WmsVersion.Factory.convertToPublic(coreWmsService.version)

    /**
     * The set [customParameters] to be appended to the base connecting URL string.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null
    /**
     * Converted on the first read and then reused, so every read returns the same map instance.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters ?: coreWmsService.customParameters.convertToPublic<String, String>()
            .also { _customParameters = it }

    // internal Wms Service factory, used to initialize this WmsService
    internal object Factory : WrappingFactory<CoreWMSService, WmsService>(::WmsService)
}
