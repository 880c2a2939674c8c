package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSyncGeodatabaseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Configuration parameters for a [SyncGeodatabaseJob].
 */
public class SyncGeodatabaseParameters internal constructor(
  internal val coreSyncGeodatabaseParameters: CoreSyncGeodatabaseParameters) {

  /**
   * Creates an instance of [SyncGeodatabaseParameters].
   */
  public constructor() : this(CoreSyncGeodatabaseParameters())

  /**
   * The sync direction.
   */
  public var geodatabaseSyncDirection: SyncDirection
    get() = SyncDirection.Factory.convertToPublic(
      coreSyncGeodatabaseParameters.geodatabaseSyncDirection
    )
    set(value) {
      // Only the core value is stored. Reading the property maps it back through
      // SyncDirection.Factory to the matching singleton.
      coreSyncGeodatabaseParameters.geodatabaseSyncDirection = value.coreSyncDirection
    }

  /**
   * Indicates whether to keep the geodatabase deltas that were generated during sync. Geodatabase
   * deltas are temporary geodatabases associated with synchronizing edits.
   */
  public var keepGeodatabaseDeltas: Boolean
    get() = coreSyncGeodatabaseParameters.getKeepGeodatabaseDeltas()
    set(value) {
      // Stored only on the core parameters; this class keeps no copy.
      coreSyncGeodatabaseParameters.setKeepGeodatabaseDeltas(value)
    }

  /**
   * The list of [SyncLayerOption] objects containing per layer generation options that have pre-defined
   * ID fields and the type of updates to apply to the local geodatabase.
   */
  public val layerOptions: List<SyncLayerOption>
    get() = _layerOptions ?: coreSyncGeodatabaseParameters.layerOptions.convertToPublic<SyncLayerOption>()
      .also { _layerOptions = it }

  /**
   * Holds the wrapped list after the first read of layerOptions, so later reads return that same
   * list rather than converting the core options again.
   */
  private var _layerOptions: MutableListImpl<SyncLayerOption>? = null

  /**
   * Reconciles all edits to the default version before the sync.
   */
  public var reconcileBranchVersion: Boolean
    get() = coreSyncGeodatabaseParameters.reconcileBranchVersion
    set(value) {
      // Written straight to the core parameters, with no local copy.
      coreSyncGeodatabaseParameters.reconcileBranchVersion = value
    }
  /**
   * Indicates whether to roll back the synchronization in case of failure.
   */
  public var shouldRollbackOnFailure: Boolean
    get() = coreSyncGeodatabaseParameters.rollbackOnFailure
    set(value) {
      // The public name differs from the core property rollbackOnFailure; both refer to the same
      // setting.
      coreSyncGeodatabaseParameters.rollbackOnFailure = value
    }

  /**
   * Wraps an existing core parameters object through the internal constructor; the public
   * no-argument constructor creates a new core object instead.
   */
  internal object Factory : WrappingFactory<CoreSyncGeodatabaseParameters,
    SyncGeodatabaseParameters>(::SyncGeodatabaseParameters)
}
