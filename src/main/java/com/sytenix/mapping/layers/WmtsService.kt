package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class represents a WMTS service, an open standard that communicates georeferenced map images
 * that are divided into tiles. It is created from the URL of a WMTS service.
 */
public class WmtsService internal constructor(
    internal val coreWmtsService: CoreWMTSService,
) : Loadable by LoadableImplWithCore(coreWmtsService) {

    /**
     * Creates an instance of a WMTS service using an OGC WMTS Web Service.
     *
     * @param url URL to OGC WMTS service
     */
    public constructor(url: String) : this(CoreWMTSService(url))

    /**
     * lateinit keeps the type non-null. The getter checks isInitialized instead of a null sentinel
     * before first assigning it.
     */
    private lateinit var _customParameters: MutableDictionaryImpl<String, String>

    /**
     * Specifies custom parameters to pass to the service for accessing tiles.
     */
    public val customParameters: Map<String, String>
        get() {
            // Wrapped once and reused on later calls.
            if (::_customParameters.isInitialized) {
                return _customParameters
            }
            _customParameters = coreWmtsService.customParameters.convertToPublic()
            return _customParameters
        }

    /**
     * Null means either not read yet or absent in the core object. An absent value is never
     * stored, so it is queried again on every read.
     */
    private var _serviceInfo: WmtsServiceInfo? = null

    /**
     * Information about the WMTS service.
     */
    public val serviceInfo: WmtsServiceInfo?
        get() = _serviceInfo ?: run {
            // Only a non-null result is kept. A null read before the service has info does not
            // stop a later read from returning and caching a value.
            WmtsServiceInfo.Factory.convertToPublic(coreWmtsService.serviceInfo).also { _serviceInfo = it }
        }

    /**
     * The URL of the WMTS service.
     */
    public val url: String
        get() = coreWmtsService.url

    /**
     * Factory wraps an existing CoreWMTSService. The public constructor instead builds a new core
     * service from a URL.
     */
    internal object Factory : WrappingFactory<CoreWMTSService, WmtsService>(::WmtsService)
}
