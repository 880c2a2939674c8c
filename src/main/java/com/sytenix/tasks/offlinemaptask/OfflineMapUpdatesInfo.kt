package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapUpdatesInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Captures information describing the availability of updates for an offline map.
 * After checking for updates, values within this object can be inspected to take actions based on
 * the update availability.
 */
public class OfflineMapUpdatesInfo(internal val coreOfflineMapUpdatesInfo: CoreOfflineMapUpdatesInfo) {

  /**
   * A value that indicates download availability.
   */
  public val downloadAvailability: OfflineUpdateAvailability
    get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.downloadAvailability)

  /**
   * A value that indicates if updates to the mobile map package require a reopen.
   */
  public val isMobileMapPackageReopenRequired: Boolean
    get() = coreOfflineMapUpdatesInfo.isMobileMapPackageReopenRequired

  /**
   * A value that indicates the download size of the scheduled updates.
   */
  public val scheduledUpdatesDownloadSize: Long
    get() = coreOfflineMapUpdatesInfo.scheduledUpdatesDownloadSize

  /**
   * A value that indicates upload availability.
   */
  public val uploadAvailability: OfflineUpdateAvailability
    get() = OfflineUpdateAvailability.Factory.convertToPublic(coreOfflineMapUpdatesInfo.uploadAvailability)

  /**
   * Wraps an existing core updates info through the primary constructor. Nothing is cached: every
   * property read goes to the core object, and the two availability values are converted to their
   * public form again on each read.
   */
  internal companion object Factory : WrappingFactory<CoreOfflineMapUpdatesInfo, OfflineMapUpdatesInfo>(::OfflineMapUpdatesInfo)
}
