package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncDirection

/**
 * The direction of sync replication.
 */
public sealed class SyncDirection(internal val coreSyncDirection: CoreSyncDirection) {
  /**
   * Sync feature attachments, appended features and edits on existing features from
   * the local geodatabase to the server.
   */
  public object Upload : SyncDirection(CoreSyncDirection.UPLOAD)

  /**
   * Sync feature attachments, appended features and edits on existing features from
   * the server to the local geodatabase.
   */
  public object Download : SyncDirection(CoreSyncDirection.DOWNLOAD)

  /**
   * Sync feature attachments, appended features and edits on existing features from
   * the local geodatabase to the server, followed by feature attachments, appended
   * features and edits on existing features from the server to the local geodatabase.
   */
  public object Bidirectional : SyncDirection(CoreSyncDirection.BIDIRECTIONAL)

  /**
   * Does not sync.
   */
  public object None : SyncDirection(CoreSyncDirection.NONE)

  /**
   * Reverse of coreSyncDirection. The setter in SyncGeodatabaseParameters stores coreSyncDirection
   * and its getter reads back through this mapping, so each pair must match.
   */
  internal object Factory {
    @Suppress("CyclomaticComplexMethod")
    fun convertToPublic(
      coreSyncDirection: CoreSyncDirection
    ): SyncDirection = when (coreSyncDirection) {
      // Unlisted core values throw IllegalArgumentException, which also makes the
      // geodatabaseSyncDirection getter throw.
      CoreSyncDirection.NONE -> None
      CoreSyncDirection.DOWNLOAD -> Download
      CoreSyncDirection.UPLOAD -> Upload
      CoreSyncDirection.BIDIRECTIONAL -> Bidirectional
      else -> throw IllegalArgumentException(
        "Could not convert internal CoreSyncDirection enum value " +
          "to public type."
      )
    }
  }
}
