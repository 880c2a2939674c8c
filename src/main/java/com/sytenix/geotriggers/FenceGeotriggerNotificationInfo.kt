package com.sytenix.geotriggers

import com.sytenix.geometry.Geometry
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreFenceGeotriggerNotificationInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement

/**
 * Wraps the core notification info; the same core object is also handed to the superclass, so both
 * levels read from it.
 */
class FenceGeotriggerNotificationInfo internal constructor(
  internal val coreFenceGeotriggerNotificationInfo: CoreFenceGeotriggerNotificationInfo
) : GeotriggerNotificationInfo(coreFenceGeotriggerNotificationInfo) {

  /**
   * The geoelement used as the fence.
   */
  val fenceGeoElement: GeoElement
    get() {
      // return the cached value if not null
      if (_fenceGeoElement != null) {
        return _fenceGeoElement!!
      }
      // The first read converts and caches the geoelement, so later reads return the same wrapper.
      // The cast throws if the conversion gives null or something other than a GeoElement.
      _fenceGeoElement =
        coreFenceGeotriggerNotificationInfo.fenceGeoElement.convertToPublic() as GeoElement
      return _fenceGeoElement!!
    }

  private var _fenceGeoElement: GeoElement? = null

  /**
   * The geometry of the buffer.
   */
  val fenceGeometry: Geometry
    get() {
      // return the cached value if not null
      if (_fenceGeometry != null) {
        return _fenceGeometry!!
      }
      // Same caching as fenceGeoElement; the !! throws if the core geometry cannot be converted.
      _fenceGeometry = Geometry.Factory.convertToPublic(coreFenceGeotriggerNotificationInfo.fenceGeometry)
      return _fenceGeometry!!
    }

  private var _fenceGeometry: Geometry? = null

  /**
   * The identifier of the fence.
   */
  val fenceId: String
    get() = coreFenceGeotriggerNotificationInfo.fenceId

  /**
   * The notification type of the fence.
   */
  val fenceNotificationType: FenceNotificationType
    get() = FenceNotificationType.Factory.convertToPublic(
      coreFenceGeotriggerNotificationInfo.fenceNotificationType
    )

  internal object Factory :
    WrappingFactory<CoreFenceGeotriggerNotificationInfo, FenceGeotriggerNotificationInfo>(
      ::FenceGeotriggerNotificationInfo
    )
}
