/*
 * Wraps a native stream service object as a public data source, exposing its URL, filter, service
 * info and portal item, and passing raw data pushes through to it. The filter, info and portal
 * item getters each convert the native value on first read and keep the result in a backing field,
 * so later reads return that same wrapper. Only the filter can be replaced, and its setter updates
 * both the backing field and the native object.
 */
package com.sytenix.realtime

import com.sytenix.internal.jni.CoreArcGISStreamService
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

public class ArcGISStreamService internal constructor(
  internal val coreArcGISStreamService: CoreArcGISStreamService,
  addToCache: Boolean,
) : DynamicEntityDataSource(coreArcGISStreamService) {

  init {
    // Both public constructors pass true, so every service built from a URL or a portal item is
    // registered with the caching factory against its native object.
    if (addToCache) {
      Factory.cache(coreArcGISStreamService, this)
    }
  }

  public constructor(url: String) : this(CoreArcGISStreamService(url), true)

  public constructor(item: PortalItem) : this(
    CoreArcGISStreamService(item.corePortalItem),
    true,
  )

  private var _filter: ArcGISStreamServiceFilter? = null

  public var filter: ArcGISStreamServiceFilter?
    get() {
        val tempFilter = _filter
        // A null result is never stored, so while the native filter is absent every read asks the
        // native object again.
        if (tempFilter != null)
        {
            return tempFilter
        }

        val coreProperty = coreArcGISStreamService.filter
        val convertedProperty = ArcGISStreamServiceFilter.Factory.convertToPublic(coreProperty)
        _filter = convertedProperty; /* cache the return value */
        return convertedProperty
    }
    set(value) {
        // Storing the caller's wrapper first makes the next read return this same instance rather
        // than a fresh conversion.
        _filter = value
        coreArcGISStreamService.filter = value?.coreArcGISStreamServiceFilter
    }

  private var _info: ArcGISStreamServiceInfo? = null

  public val info: ArcGISStreamServiceInfo?
      get() {
        val tempInfo = _info
        if (tempInfo != null)
        {
          return tempInfo
        }
        val coreProperty = coreArcGISStreamService.serviceInfo
        val convertedProperty = ArcGISStreamServiceInfo.Factory
          .convertToPublic(coreProperty)
        // There is no setter and the field is never cleared, so once this value is non-null it is
        // not read from the native object again.
        _info = convertedProperty; /* cache the return value */
        return convertedProperty
    }

  private var _portalItem: PortalItem? = null

  public val portalItem: PortalItem?
    get() {
        val tempPortalItem = _portalItem
        if (tempPortalItem != null)
        {
            return tempPortalItem
        }
        val coreProperty = coreArcGISStreamService.portalItem
        val convertedProperty = PortalItem.Factory.convertToPublic(coreProperty)
        _portalItem = convertedProperty; /* cache the return value */
        return convertedProperty
    }

  public val url: String
    get() = coreArcGISStreamService.url

  internal val webSocketSubscribeUrl: String?
    get() = coreArcGISStreamService.webSocketSubscribeURL

  internal fun pushData(data: ByteArray?) {
    coreArcGISStreamService.pushData(data)
  }

  internal fun pushString(data: String) {
    coreArcGISStreamService.pushString(data)
  }

  internal object Factory : WrapperCachingFactory<CoreArcGISStreamService,
  ArcGISStreamService>(::ArcGISStreamService)
}
