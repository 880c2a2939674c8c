package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGeodatabaseDeltaInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Information about the local and remote edits that will be uploaded from a local geodatabase to a feature
 * service upon synchronization or available to download from the feature service.
 */
public class GeodatabaseDeltaInfo internal constructor(
  internal val coreGeodatabaseDeltaInfo: CoreGeodatabaseDeltaInfo
) {
  /**
   * The path to the downloaded attachments to be used when applying remote edits to the local geodatabase.
   */
  public val downloadDeltaPath: String?
    get() = coreGeodatabaseDeltaInfo.downloadDeltaPath

  /**
   * The URL of the feature service that's associated with the geodatabase.
   */
  public val featureServiceUrl: String
    get() = coreGeodatabaseDeltaInfo.featureServiceURL

  /**
   * The path to the local geodatabase.
   */
  public val geodatabasePath: String
    get() = coreGeodatabaseDeltaInfo.geodatabasePath

  /**
   * The path to the feature service directory containing the geodatabase and attachments to
   * be uploaded to the server when synchronizing the edits in the geodatabase to the server.
   */
  public val uploadDeltaPath: String?
    get() = coreGeodatabaseDeltaInfo.uploadDeltaPath

  /**
   * Builds the public wrapper through the internal constructor. Every property above reads the
   * core object on each access and keeps no copy, so its values are whatever the core object holds
   * at that moment.
   */
  internal object Factory : WrappingFactory<CoreGeodatabaseDeltaInfo, GeodatabaseDeltaInfo>(
    ::GeodatabaseDeltaInfo
  )
}
