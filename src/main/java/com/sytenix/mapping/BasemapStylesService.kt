/*
 * Wraps a core basemap styles service and delegates API key handling and loading to
 * implementations built on that same core object. The first read of info converts the core service
 * info to its public type and caches it, so later reads return the same wrapper. Factory wraps
 * core objects that already exist.
 */
package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreBasemapStylesService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides a way to retrieve basemap styles from the basemap styles service.
 */
public class BasemapStylesService internal constructor(
    internal val coreBasemapStylesService: CoreBasemapStylesService
) : ApiKeyResource by ApiKeyResourceImpl(coreBasemapStylesService),
    Loadable by LoadableImplWithCore(coreBasemapStylesService) {

    /**
     * Initializes a [BasemapStylesService].
     */
    public constructor() : this(CoreBasemapStylesService())

    /**
     * The service information of the basemap styles.
     */
    private var _info: BasemapStylesServiceInfo? = null
    public val info: BasemapStylesServiceInfo
        get() {
            var info = _info
            if (info == null) {
                // If the conversion yields null, the assertion throws before anything is cached,
                // so the next read tries again.
                info = BasemapStylesServiceInfo.Factory.convertToPublic(coreBasemapStylesService.info)!!
                _info = info
            }
            return info
        }

    internal object Factory : WrappingFactory<CoreBasemapStylesService, BasemapStylesService>(
        ::BasemapStylesService
    )
}
