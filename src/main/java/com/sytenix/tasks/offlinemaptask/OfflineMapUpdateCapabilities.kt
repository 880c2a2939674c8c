package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreOfflineMapUpdateCapabilities
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of properties that capture additional offline update operations which can be
 * performed on an offline map sync task.
 */
public class OfflineMapUpdateCapabilities(internal val coreOfflineMapUpdateCapabilities: CoreOfflineMapUpdateCapabilities) {

  /**
   * Indicates whether scheduled updates for features are allowed on the offline map sync task.
   */
  public val supportsScheduledUpdatesForFeatures: Boolean
    get() = coreOfflineMapUpdateCapabilities.supportsScheduledUpdatesForFeatures

  /**
   * Indicates whether sync with feature services is enabled on the offline map sync task.
   */
  public val supportsSyncWithFeatureServices: Boolean
    get() = coreOfflineMapUpdateCapabilities.supportsSyncWithFeatureServices

  /**
   * Wraps an existing core object through the primary constructor. Nothing is cached here, so each
   * property read goes to the core object and reflects its current values.
   */
  internal companion object Factory : WrappingFactory<CoreOfflineMapUpdateCapabilities, OfflineMapUpdateCapabilities>(::OfflineMapUpdateCapabilities)
}
